/*
 * Tagged event carrying a Blog user and a Comment message, both marked non-null, plus an optional
 * Member in extra.
 */
package com.prirara.tribe.android.event.types;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.conversation.Member;

public class MessageEvent extends TaggedEvent {

    @NonNull
    public final Blog user;
    @NonNull
    public final Comment message;
    /**
     * Not annotated, unlike the other two fields, so callers may pass null here.
     */
    public final Member extra;

    public MessageEvent(String tag, @NonNull Blog user, @NonNull Comment message, Member extra) {
        super(tag);
        this.user = user;
        this.message = message;
        this.extra = extra;
    }
}
