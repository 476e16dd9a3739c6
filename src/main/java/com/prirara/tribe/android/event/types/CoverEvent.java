/*
 * Tagged event carrying one Comment in the field cover, fixed at construction.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Comment;

public class CoverEvent extends TaggedEvent {

    public final Comment cover;

    public CoverEvent(String tag, Comment cover) {
        super(tag);
        this.cover = cover;
    }
}
