/*
 * Tagged event with a Blog in user; it is kept apart from UserEvent by type only.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Blog;

public class UserUpdateEvent extends TaggedEvent {

    public Blog user;

    public UserUpdateEvent(String tag, Blog user) {
        super(tag);
        this.user = user;
    }
}
