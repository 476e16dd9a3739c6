/*
 * Tagged event carrying one Comment in the field image, fixed at construction.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Comment;

public class ImageEvent extends TaggedEvent {

    public final Comment image;

    public ImageEvent(String tag, Comment image) {
        super(tag);
        this.image = image;
    }
}
