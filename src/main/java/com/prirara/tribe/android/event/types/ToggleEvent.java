/*
 * Tagged event carrying one final enabled flag alongside its tag.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;

public class ToggleEvent extends TaggedEvent {

    public final boolean enabled;

    public ToggleEvent(String tag, boolean enabled) {
        super(tag);
        this.enabled = enabled;
    }
}
