/*
 * Untagged wrapper around one reassignable Blog reference.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.model.conversation.Blog;

public class UserHolder {

    public Blog user;

    public UserHolder(Blog user) {
        this.user = user;
    }
}
