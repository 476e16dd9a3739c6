package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Blog;

/**
 * The avatar field is not final, so a subscriber can replace it.
 */
public class AvatarEvent extends TaggedEvent {

    public Blog avatar;

    public AvatarEvent(String tag, Blog avatar) {
        super(tag);
        this.avatar = avatar;
    }
}
