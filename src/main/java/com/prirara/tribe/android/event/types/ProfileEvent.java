/*
 * Tagged event with a Blog in profile; the field is public and not final, so receivers can change
 * it.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Blog;

public class ProfileEvent extends TaggedEvent {

    public Blog profile;

    public ProfileEvent(String tag, Blog profile) {
        super(tag);
        this.profile = profile;
    }
}
