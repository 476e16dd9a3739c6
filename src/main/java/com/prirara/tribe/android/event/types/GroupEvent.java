/*
 * Tagged event carrying a Conversation and, optionally, the Conversation it replaces. The
 * two-argument constructor leaves previousGroup null.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.util.StringUtils2;

public class GroupEvent extends TaggedEvent {

    public final Conversation group;
    public final Conversation previousGroup;

    public GroupEvent(String tag, Conversation group) {
        this(tag, group, null);
    }

    public GroupEvent(String tag, Conversation group, Conversation previousGroup) {
        super(tag);
        this.group = group;
        this.previousGroup = previousGroup;
    }

    /**
     * Compares against previousGroup's id, not group's; when previousGroup is null, a null id is
     * passed to StringUtils2.isEqual.
     */
    public boolean matchesConversation(String conversationId) {
        final String id = previousGroup != null ? previousGroup.id : null;
        return StringUtils2.isEqual(id, conversationId);
    }
}
