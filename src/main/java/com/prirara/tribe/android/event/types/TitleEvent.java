/*
 * Tagged event with one public, mutable title string.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;

public class TitleEvent extends TaggedEvent {

    public String title;

    public TitleEvent(String tag, String title) {
        super(tag);
        this.title = title;
    }
}
