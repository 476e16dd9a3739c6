/*
 * Tagged event carrying one Conversation in member; matchesMember checks it against another.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Conversation;

public class MemberEvent extends TaggedEvent {

    public final Conversation member;

    public MemberEvent(String tag, Conversation member) {
        super(tag);
        this.member = member;
    }

    /**
     * Relies on Conversation.equals; if this.member is null, the call throws NullPointerException.
     */
    public boolean matchesMember(Conversation member) {
        return this.member.equals(member);
    }
}
