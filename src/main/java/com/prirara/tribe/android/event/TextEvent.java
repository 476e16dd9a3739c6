/*
 * Event carrying one final string in text, which may be null.
 */
package com.prirara.tribe.android.event;

public class TextEvent {

    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}
