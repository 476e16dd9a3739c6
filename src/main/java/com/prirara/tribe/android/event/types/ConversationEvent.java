/*
 * Tagged event with a conversation id and a muted flag; both fields are public and not final, so
 * receivers can change them.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;

public class ConversationEvent extends TaggedEvent {
    public String conversationId;
    public boolean muted;

    public ConversationEvent(String tag, String conversationId, boolean muted) {
        super(tag);
        this.conversationId = conversationId;
        this.muted = muted;
    }
}
