/*
 * View contract for a participants screen. It shows loaded members, the current participants,
 * those removed and the conversation info with a public cover image. Its bus handler is marked
 * @Subscribe for conversation creation events.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

import java.util.List;

public interface ChatParticipantsView extends MagicTribeView {

    void showLoadedMembers(List<Member> members);

    void showParticipants(List<Participant> participants);

    void showParticipantsRemoved(List<Participant> removedParticipants);

    void showConversationInfo(Conversation conversation, String publicCoverImage);

    @com.hwangjr.rxbus.annotation.Subscribe
    void onCreateConversationEvent(GroupEvent event);
}
