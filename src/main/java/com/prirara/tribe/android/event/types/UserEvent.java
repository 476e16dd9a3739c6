/*
 * Tagged event with a Blog in user; the field is public and can be reassigned.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Blog;

public class UserEvent extends TaggedEvent {

    public Blog user;

    public UserEvent(String tag, Blog user) {
        super(tag);
        this.user = user;
    }
}
