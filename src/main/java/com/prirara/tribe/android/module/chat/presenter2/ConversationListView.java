/*
 * Contract implemented by ConversationListPresenter. getItems returns the live, sorted list that
 * loadConversations refills and the @Subscribe handlers edit. The handlers react only to events
 * tagged with the page id.
 */
package com.prirara.tribe.android.module.chat.presenter2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.ContactEvent;
import com.prirara.tribe.android.event.types.ContactUpdateEvent;
import com.prirara.tribe.android.event.types.ConversationEvent;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.event.types.PageEvent;
import com.prirara.tribe.android.event.types.ToggleEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface ConversationListView extends BasePresenter {

    /**
     * true reloads from memory and the database; false also fetches from the server and the IM
     * client.
     */
    void loadConversations(boolean localData);

    List<Conversation> getItems();

    void muteConversation(Conversation conversation);

    void unmuteConversation(Conversation conversation);

    @Subscribe
    void onEventMsgStatusChanged(ContactUpdateEvent event);

    @Subscribe
    void onEventMsgReceived(ContactEvent event);

    @Subscribe
    void onCreateConversationEvent(GroupEvent event);

    /**
     * Only a disabled toggle reloads, and that reload is local only.
     */
    @Subscribe
    void onEventUnReadCountUpdated(ToggleEvent event);

    @Subscribe
    void onEventUpdateConversationUnReadCount(PageEvent event);

    @Subscribe
    void onUpdateConversationPinnedEvent(ConversationEvent event);

    @Subscribe
    void onUpdateConversationEvent(MemberEvent event);

    @Subscribe
    void onUpdateParticipantsEvent(MembersEvent event);
}
