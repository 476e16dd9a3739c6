/*
 * Base for events that carry a string tag. matchesTag compares tags null-safely, so two null tags
 * count as a match.
 */
package com.prirara.tribe.android.event.base;

import android.text.TextUtils;

public abstract class TaggedEvent {

    public final String tag;

    public TaggedEvent(String tag) {
        this.tag = tag;
    }

    public boolean matchesTag(String tag) {
        return TextUtils.equals(this.tag, tag);
    }
}
