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
import com.prirara.tribe.android.module.base.presenter.Presenter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Presenter contract for one conversation's message screen.
 */
public interface ChatMessageView extends Presenter {

    Conversation getConversation();

    void showEmptyState();

    void showContent();

    boolean hasMoreMessages();

    void loadMoreMessages();

    /**
     * Returns the messages as an Observable, so nothing is loaded until the caller subscribes.
     */
    Observable<List<Message>> loadMessages();

    void setLoading(boolean loading);

    void sendMessage(String content);

    void setConversationName(String name);

    List<Message> getItems();

    boolean isPublic();

    /**
     * These bus handlers receive events only while the implementing presenter is registered on the
     * bus.
     */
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
