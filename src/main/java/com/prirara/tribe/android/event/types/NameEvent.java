/*
 * Tagged event with one public, mutable name string.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;

public class NameEvent extends TaggedEvent {

    public String name;

    public NameEvent(String tag, String name) {
        super(tag);
        this.name = name;
    }
}
