/*
 * Presenter contract for a single conversation's message screen. It covers loading the
 * conversation, checking and performing a join, paging messages, sending text or image messages,
 * exposing the loaded messages, and RxBus handlers for message, conversation, participant and
 * invitation events. The event handlers carry @Subscribe, like the handlers the presenters in this
 * package register on the bus.
 */
package com.prirara.tribe.android.module.chat.presenter2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.ContactEvent;
import com.prirara.tribe.android.event.types.ContactUpdateEvent;
import com.prirara.tribe.android.event.types.ContentEvent;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public interface ChatMessageView extends BasePresenter {

    Conversation getConversation();

    void loadConversation();

    void loadJoinInfo();

    boolean isJoined();

    void join();

    /**
     * Returns an Observable rather than a list, so callers subscribe to get the image messages.
     */
    Observable<List<Message>> getImageMessages();

    /**
     * The refresh flag is passed through to the implementation, which decides what it means.
     */
    void loadMessages(boolean refresh);

    void sendTextMessage(String content);

    void sendImageMessage(String path);

    List<Message> getItems();

    boolean isPublic();

    @Subscribe
    void onEventMsgStatusChanged(ContactUpdateEvent event);

    @Subscribe
    void onEventMsgReceived(ContactEvent event);

    @Subscribe
    void onCreateConversationEvent(GroupEvent event);

    @Subscribe
    void onUpdateChatParticipantsEvent(MembersEvent event);

    @Subscribe
    void onUpdateConversationEvent(MemberEvent event);

    @Subscribe
    void onConversationInvitationConfirmEvent(ContentEvent event);
}
