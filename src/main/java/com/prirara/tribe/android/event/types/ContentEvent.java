/*
 * Tagged event pairing a conversation id with a content string; the constructor takes the id
 * before the content.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;

public class ContentEvent extends TaggedEvent {

    public final String conversationId;
    public final String content;

    public ContentEvent(String tag, String conversationId, String content) {
        super(tag);
        this.conversationId = conversationId;
        this.content = content;
    }
}
