/*
 * View contract for a conversation screen. The screen shows and updates a conversation and the
 * participants added or removed. Three bus handlers marked @Subscribe take the events for
 * conversation creation, conversation updates and participant updates.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

import java.util.List;

public interface ChatConversationView extends MagicTribeView {
    void showAddedParticipants(List<Participant> addedParticipants);

    void showRemovedParticipants(List<Participant> removedParticipants);

    void showConversation(Conversation conversation);

    void updateConversation(Conversation conversation);

    @com.hwangjr.rxbus.annotation.Subscribe
    void onCreateConversationEvent(GroupEvent event);

    @com.hwangjr.rxbus.annotation.Subscribe
    void onUpdateConversationEvent(MemberEvent event);

    @com.hwangjr.rxbus.annotation.Subscribe
    void onUpdateParticipantsEvent(MembersEvent event);
}
