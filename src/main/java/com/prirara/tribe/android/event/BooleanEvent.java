/*
 * Event carrying one final on/off value in enabled.
 */
package com.prirara.tribe.android.event;

public class BooleanEvent {

    public final boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
