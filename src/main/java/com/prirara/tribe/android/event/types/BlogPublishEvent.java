/*
 * Carries a published post to subscribers, with a tag that the constructor passes on to the
 * TaggedEvent base.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Blog;

/**
 * The blog field is not final, so a subscriber can replace it.
 */
public class BlogPublishEvent extends TaggedEvent {

    public Blog blog;

    public BlogPublishEvent(String tag, Blog blog) {
        super(tag);
        this.blog = blog;
    }
}
