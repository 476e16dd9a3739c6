/*
 * Drives one chat page. It loads the conversation record from the api, pages message history from
 * the chat client into the items list that the view renders, and keeps that list and the
 * conversation in step with bus events. History pages replace the list on refresh or are appended
 * after its end on load-more, while arrived and sent messages are inserted at index 0. create must
 * run first, because it registers the @Subscribe handlers on the bus. loadMessages, loadJoinInfo,
 * isPublic and join read conversation fields, so they need the conversation passed to the
 * constructor or set by loadConversation.
 */
package com.prirara.tribe.android.module.chat.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.event.types.ContactEvent;
import com.prirara.tribe.android.event.types.ContactUpdateEvent;
import com.prirara.tribe.android.event.types.ContentEvent;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.model.conversation.MessageContent;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.chat.view.ChatMessageView;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ConversationPresenter extends BasePresenter<ChatMessageView> implements com.prirara.tribe.android.module.chat.presenter2.ChatMessageView {

    /**
     * Rows asked for per history query; a page that comes back shorter than this is taken as the
     * last one.
     */
    private static final int MAX_PAGE_SIZE = 20;

    /**
     * Shared with the view by reference through getItems, so each change below is followed by the
     * matching notify call on the view.
     */
    private final List<Message> items = new ArrayList<>();
    /**
     * Id from the constructor; getConversationId uses it until a conversation object is set.
     */
    @NonNull
    private final String defaultConversationId;

    /**
     * May be null until loadConversation loads it. Until then, getConversationId falls back to the
     * constructor id.
     */
    private Conversation conversation;
    /**
     * Fetched once, on the first loadMessages, from the current member's chat client, and reused
     * for every later page.
     */
    private AVIMConversation avConversation;
    /**
     * Paging cursor: the last element of the most recent page after reversal, or null when that
     * page was empty.
     */
    private AVIMMessage lastMessage;

    /**
     * Set on subscribe and cleared in doFinally, so a loadMessages call made while a query is
     * running returns at once.
     */
    private boolean loadingMessages;
    /**
     * Starts false, so a load-more before any refresh only hides the back control; it becomes true
     * when a page comes back full.
     */
    private boolean hasMoreMessages;

    public ConversationPresenter(Conversation conversation, @NonNull String conversationId) {
        this.conversation = conversation;
        this.defaultConversationId = conversationId;
    }

    @Override
    public void create() {
        super.create();
        // Without this registration none of the @Subscribe handlers below receive events.
        RxBusProvider.getBus().register(this);
    }

    @Override
    public void resume() {
        super.resume();
        // Marks this conversation as the open one in ChatManager while the page is in front; pause
        // resets it to an empty string.
        ChatManager.setCurrentUserId(getConversationId());
    }

    @Override
    public void pause() {
        super.pause();
        ChatManager.setCurrentUserId("");
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clears the unread state for this conversation under the page context id as the page goes
        // away.
        ChatManager.clearUnread2(getPageContext().getId(), getConversationId());
    }

    public String getConversationId() {
        return conversation != null ? conversation.id : defaultConversationId;
    }

    @Override
    public List<Message> getItems() {
        return items;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public void loadConversation() {
        // On success the result replaces conversation and the view is told; any error closes the
        // page.
        api.getConversation(getPageContext().getId(), getConversationId())
                .compose(RxTransformers.withLoading(view))
                .compose(bindUntilDestroy())
                .subscribe(
                        conversation -> {
                            this.conversation = conversation;
                            view.showConversationLoaded();
                        },
                        throwable -> view.closePage());
    }

    @Override
    public void loadMessages(boolean refresh) {
        // Reads conversation.leancloudConvId, so conversation must be set before the first call.
        if (avConversation == null) {
            avConversation = ChatManager.getClient(getPageContext().getMember().id)
                    .getConversation(conversation.leancloudConvId);
        }

        if (loadingMessages) {
            return;
        }

        if (!refresh && !hasMoreMessages) {
            view.hideBack();
            return;
        }

        // A load-more needs the cursor from an earlier page; without it the case is logged and the
        // page is closed.
        if (!refresh && lastMessage == null) {
            CrashLogger.logException(new Exception("mLastAVIMMessage cant be null when load more messages"));
            view.closePage();
            return;
        }

        // Captured before the query so the error handler can put hasMoreMessages back.
        final boolean previousHasMore = hasMoreMessages;
        // A refresh queries with a null id and timestamp 0; a load-more starts from lastMessage's
        // id and timestamp. MessagesQueryCallback emits one list and completes, or emits the
        // error.
        Observable.create((ObservableOnSubscribe<List<AVIMMessage>>) e ->
                avConversation.queryMessages(refresh ? null : lastMessage.getMessageId(), refresh ? 0 : lastMessage.getTimestamp(), MAX_PAGE_SIZE, new MessagesQueryCallback(e)))
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(avimMessages -> {
                    // The reversal happens in place before the cursor is taken, so lastMessage is
                    // the element that came first in the returned list. A full page of 20 sets
                    // hasMoreMessages true; a page of 7 sets it false.
                    Collections.reverse(avimMessages);
                    hasMoreMessages = avimMessages.size() >= MAX_PAGE_SIZE;
                    lastMessage = avimMessages.size() > 0 ? avimMessages.get(avimMessages.size() - 1) : null;
                })
                .map(avimMessages -> {
                    // Only text messages that Message.fromText parses into a message with a
                    // creation date are kept, so this list can be shorter than the page counted
                    // above.
                    List<Message> messages = new ArrayList<>();
                    for (AVIMMessage avimMessage : avimMessages) {
                        if (avimMessage instanceof AVIMTextMessage) {
                            Message message = Message.fromText(((AVIMTextMessage) avimMessage).getText());
                            if (message != null && message.createdAt != null) {
                                messages.add(message);
                            }
                        }
                    }
                    // decide which messages show their time
                    int len = messages.size();
                    // Shadows the lastMessage field, so the assignments in this loop never move
                    // the paging cursor.
                    Message lastMessage;
                    Message message;
                    // The last new message always shows its time. Otherwise message i is compared
                    // with message i+1. When i is 0 and items is not empty, the flag is set on the
                    // last existing item instead, compared with new message 0, and new message 0
                    // keeps its own flag. With 3 new messages and empty items: m0 against m1, m1
                    // against m2, m2 true.
                    for (int i = 0; i < len; i++) {
                        message = messages.get(i);
                        if (i == len - 1) {
                            message.showTime = true;
                        } else {
                            // first message while items exist: the last existing item is compared with it
                            if (i == 0 && items.size() > 0) {
                                lastMessage = messages.get(i);
                                message = items.get(items.size() - 1);
                            } else {
                                lastMessage = messages.get(i + 1);
                                message = messages.get(i);
                            }
                            message.showTime = message.differsInTime(lastMessage);
                        }
                    }
                    return messages;
                })
                .doOnSubscribe(disposable -> {
                    // The flag is raised only while the subscription is live.
                    if (!disposable.isDisposed()) {
                        loadingMessages = true;
                    }
                })
                .doFinally(() -> loadingMessages = false)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.bindBackNavigable((BackNavigable) view))
                .compose(bindUntilDestroy())
                .subscribe(messages -> onMessagesLoaded(messages, refresh),
                        throwable -> {
                            // Client errors show their app code in the message; any other error
                            // shows a generic text.
                            Logger.error(ChatManager.TAG, throwable);
                            hasMoreMessages = previousHasMore;
                            if (throwable instanceof AVIMException) {
                                view.showMsg(ResourceUtils.getString(R.string.template_get_message_failed,
                                        String.valueOf(((AVIMException) throwable).getAppCode())));
                            } else {
                                view.showMsgRes(R.string.get_message_failed);
                            }
                        });
    }

    /**
     * Refresh replaces the whole list, scrolls to the latest message, clears unread and scrolls
     * again. Load-more appends and notifies only the new range; for example, 20 items plus 7
     * inserts at 20 with count 7.
     */
    private void onMessagesLoaded(List<Message> messages, boolean scrollToLatest) {
        if (scrollToLatest) {
            items.clear();
            items.addAll(messages);
            view.notifyDataSetChanged();
            view.scrollToLatest(true);
            ChatManager.clearUnread2(getPageContext().getId(), getConversationId());
            view.scrollToLatest();
        } else {
            int messageStart = items.size();
            items.addAll(messages);
            view.notifyItemRangeInserted(messageStart, messages.size());
        }
    }

    @Override
    public void loadJoinInfo() {
        // Fetches the conversation owner's person record; the view gets it or an error callback.
        api.getPerson(getPageContext().getId(), conversation.ownerId)
                .compose(RxTransformers.applySchedulers())
                .compose(bindUntilDestroy())
                .subscribe(member -> view.showPerson(member), throwable -> view.showPersonError());
    }

    @Override
    public void sendTextMessage(String message) {
        // Nothing is added to items here; the bus handlers below insert the message when its
        // events arrive.
        Message messageObject = createMessage("Text", message);
        sendMessage(messageObject);
    }

    @Override
    public void sendImageMessage(String file) {
        // The compressed file's path, not the original path, becomes the image path.
        ImageUtils.compressImage(new File(file), file1 -> {
            Message messageObject = createMessage("Image", file1.getPath());
            sendMessage(messageObject);
        });
    }

    @com.hwangjr.rxbus.annotation.Subscribe
    @Override
    public void onEventMsgStatusChanged(ContactUpdateEvent event) {
        // Events tagged for another page context are ignored.
        if (event.matchesTag(getPageContext().getId())) {
            Message message = event.contact;
            // indexOf and lastIndexOf differ only when the list holds two equal copies; the first
            // copy is removed and the index is looked up again.
            int index = items.indexOf(message);
            // The echo of a sent message can come in before its send finishes; once both carry
            // the id, the echo goes.
            if (index != items.lastIndexOf(message)) {
                items.remove(index);
                view.notifyDataSetChanged();
                index = items.indexOf(message);
            }
            // A known message is replaced in place; an unknown one is inserted at the top only if
            // conversation.isSentBy accepts it.
            if (index != -1) {
                items.set(index, message);
                view.notifyItemChanged(index);
            } else if (conversation != null && conversation.isSentBy(message)) {
                prependItem(message);
            }
        }
    }

    @Override
    @com.hwangjr.rxbus.annotation.Subscribe
    public void onEventMsgReceived(ContactEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            Message item = event.contact;
            // The indexOf check drops a message that is already listed, so a repeated event adds
            // nothing.
            if (conversation != null && conversation.isSentBy(item) && items.indexOf(item) == -1) {
                prependItem(item);
            }
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe
    @Override
    public void onUpdateChatParticipantsEvent(MembersEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            if (conversation != null &&
                    event.matchesMember(conversation)) {
                // An event with admin set closes the page instead of updating the participants.
                if (event.admin) {
                    view.closePage();
                } else {
                    conversation.participants = event.members;
                    view.showParticipantsChanged();
                }
            }
        }
    }

    @Override
    @com.hwangjr.rxbus.annotation.Subscribe
    public void onUpdateConversationEvent(MemberEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            if (conversation != null && event.matchesMember(conversation)) {
                // All three flags are computed before conversation is replaced, because afterwards
                // they would compare the new object with itself. participantsChanged is true only
                // when the current member's own membership flips.
                boolean avatarChanged = !StringUtils2.isEqual(conversation.coverImage, event.member.coverImage);
                boolean participantsChanged = conversation.participants.contains(getPageContext().getMember()) !=
                        event.member.participants.contains(getPageContext().getMember());
                boolean nameChanged = !StringUtils2.isEqual(conversation.name, event.member.name);
                conversation = event.member;
                if (avatarChanged) {
                    view.showAvatarChanged();
                }
                if (participantsChanged) {
                    view.showParticipantsChanged();
                }
                if (nameChanged) {
                    view.showNameChanged();
                }
            }
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe
    @Override
    public void onCreateConversationEvent(GroupEvent event) {
        // Closes the page when the event names this conversation id.
        if (event.matchesTag(getPageContext().getId()) && event.matchesConversation(getConversationId())) {
            view.closePage();
        }
    }

    @Override
    @com.hwangjr.rxbus.annotation.Subscribe
    public void onConversationInvitationConfirmEvent(ContentEvent event) {
        // The content must equal the current member's id, so only that member's confirmation is
        // shown.
        if (event.matchesTag(getPageContext().getId())
                && TextUtils.equals(event.conversationId, getConversationId())
                && TextUtils.equals(event.content, getPageContext().getMember().id)) {
            view.showInvitationConfirmed();
        }
    }

    @Override
    public boolean isJoined() {
        // False until a conversation is set.
        return conversation != null && conversation.participants.contains(getPageContext().getMember());
    }

    @Override
    public boolean isPublic() {
        return conversation.isPublic;
    }

    @Override
    public void join() {
        AddMembersRequest request = new AddMembersRequest();
        List<String> memberIds = new ArrayList<>();
        memberIds.add(getPageContext().getMember().id);
        request.memberIds = memberIds;
        // Adds the current member to the conversation. On success it posts a MembersEvent with the
        // old participants plus the new one and admin false, which onUpdateChatParticipantsEvent
        // uses to update participants. Errors go to withErrorHandling.
        api.addMembers(getPageContext().getId(), request, getConversationId())
                .compose(RxTransformers.withErrorHandling(view))
                .subscribe(ignored -> {
                    ArrayList<Participant> participants = new ArrayList<>();
                    participants.addAll(conversation.participants);
                    participants.add(Participant.create(getConversationId(), getPageContext().getMember()));
                    RxBusProvider.getBus().post(new MembersEvent(getPageContext().getId(), participants, getConversationId(), false));
                    view.showMsgRes(R.string.join_chat_success);
                });
    }

    @Override
    public Observable<List<Message>> getImageMessages() {
        // Builds a new list of messages that pass isValid, in reverse order of items; items itself
        // is not reordered.
        return Observable.fromIterable(items)
                .filter(Message::isValid)
                .map(message -> message)
                .toList()
                .map(messages -> {
                    Collections.reverse(messages);
                    return messages;
                })
                .toObservable()
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applyCommon())
                .compose(bindUntilDestroy());
    }

    private void prependItem(Message message) {
        // Time shows when the list is empty or when the message differs in time from the current
        // top item.
        message.showTime = items.size() == 0 || message.differsInTime(items.get(0));
        items.add(0, message);
        // The flag tells the view whether the current member sent the message.
        view.notifyItemInserted(0, message.isSentBy(getPageContext().getMember().id));
    }

    private void sendMessage(Message message) {
        ChatManager.sendMessage(message);
    }

    /**
     * With "Image" the data goes to imagePath; "Text" or any other type stores it as data.
     * createdAt is set to the current time.
     */
    private Message createMessage(String type, String data) {
        Message message = new Message();
        message.sender = getPageContext().getMember();
        message.conversation = conversation;

        MessageContent content = new MessageContent();
        content.type = type;

        switch (type) {
            case "Image":
                content.imagePath = data;
                break;
            case "Text":
            default:
                content.data = data;
                break;
        }

        message.content = content;
        message.createdAt = new Date();

        return message;
    }

    // forwards the query result to the emitter while it is still alive
    private static class MessagesQueryCallback extends AVIMMessagesQueryCallback {
        /**
         * A weak reference, so the pending query does not keep the emitter alive; if it is gone or
         * disposed, the result is dropped.
         */
        private final WeakReference<ObservableEmitter<List<AVIMMessage>>> resultRef;

        private MessagesQueryCallback(ObservableEmitter<List<AVIMMessage>> source) {
            this.resultRef = new WeakReference<>(source);
        }

        @Override
        public void done(List<AVIMMessage> list, AVIMException e) {
            if (resultRef.get() != null) {
                ObservableEmitter<List<AVIMMessage>> source = resultRef.get();
                if (!source.isDisposed()) {
                    if (e != null) {
                        source.onError(e);
                    } else {
                        source.onNext(list);
                        source.onComplete();
                    }
                }
            }
        }
    }
}
