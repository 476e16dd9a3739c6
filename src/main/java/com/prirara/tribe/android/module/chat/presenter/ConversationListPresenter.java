/*
 * Keeps the member's conversation list for one community, merged from the local database, the
 * server list, the server unread counts and the IM client's last messages, and patches it from
 * RxBus events. loadConversations(true) reloads from an in-memory snapshot plus stored state.
 * loadConversations(false) zips the three remote sources. Both paths then save the list, sort it
 * and replace the contents of the shared conversations field. The view reads that field through
 * getItems, so every handler that edits or re-sorts the field notifies the view. Handlers act only
 * on events whose tag matches the page context id, and they take effect only after create has
 * registered the presenter on the bus.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.ContactEvent;
import com.prirara.tribe.android.event.types.ContactUpdateEvent;
import com.prirara.tribe.android.event.types.ConversationEvent;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.event.types.PageEvent;
import com.prirara.tribe.android.event.types.ToggleEvent;
import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.database.RxDbHelper;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.ConversationAdapter;
import com.prirara.tribe.android.model.conversation.ConversationUnread;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.chat.presenter2.ConversationListView;
import com.prirara.tribe.android.module.chat.view.FullChatView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListPresenter extends BasePresenter<FullChatView> implements
        ConversationListView {

    /**
     * The live list the view renders, returned by getItems. It stays sorted by Conversation's
     * natural order after each load, insert or last-message change; an unread-count, participant
     * or mute update leaves the order as it is.
     */
    private final List<Conversation> conversations = new ArrayList<>();

    @Override
    public void create() {
        super.create();
        RxBusProvider.getBus().register(this);
    }

    @Override
    public void loadConversations(boolean localData) {
        // a copy, so that clearing the field below does not empty the emitted list
        Observable<List<Conversation>> localConversations = Observable
                .<List<Conversation>>just(new ArrayList<>(conversations))
                .doOnNext(new Consumer<List<Conversation>>() {
                    @Override
                    public void accept(List<Conversation> conversations) throws Exception {
                        // carry over the locally stored state
                        List<Conversation> locals = DbQueries.queryList(
                                Conversation.class, ConversationAdapter.communityId.eq(
                                        getPageContext().getId()));
                        // indexOf relies on Conversation.equals; an entry with no stored
                        // counterpart keeps the values it already has.
                        for (Conversation conversation : conversations) {
                            int index = locals.indexOf(conversation);
                            if (index != -1) {
                                Conversation local = locals.get(index);
                                conversation.pinned = local.pinned;
                                conversation.lastMessagedAt = local.lastMessagedAt;
                                conversation.lastMessage = local.lastMessage;
                                conversation.unreadCount = local.unreadCount;
                            }
                        }
                    }
                });

        // zip emits only after all three sources have emitted, pairing their first items. An error
        // from any source fails the whole load, and the error then reaches errorTransformer below.
        Observable<List<Conversation>> remoteConversations = Observable.zip(
                api.getMyChatList(getPageContext().getId())
                        .map(conversationList -> conversationList.conversations)
                        .compose(bindUntilDestroy()),
                api.getUnreads(getPageContext().getId())
                        .compose(bindUntilDestroy())
                        .compose(RxTransformers.ioTransformer()),
                Observable.create(new ObservableOnSubscribe<List<AVIMConversation>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<List<AVIMConversation>> emitter) throws
                            Exception {
                        // The IM query runs for the current member's client, and
                        // setWithLastMessagesRefreshed asks it to refresh each conversation's last
                        // message.
                        AVIMConversationsQuery query = ChatManager
                                .getClient(getPageContext().getMember().id).getConversationsQuery();
                        query.setWithLastMessagesRefreshed(true);
                        query.findInBackground(new AVIMConversationQueryCallback() {
                            @Override
                            public void done(List<AVIMConversation> conversations,
                                    AVIMException exception) {
                                // The callback arrives asynchronously, so it checks whether the
                                // subscriber has already been disposed before emitting.
                                if (!emitter.isDisposed()) {
                                    if (exception == null) {
                                        emitter.onNext(conversations);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(exception);
                                    }
                                }
                            }
                        });
                    }
                })
                        .compose(bindUntilDestroy())
                        .compose(RxTransformers.ioTransformer()),
                new Function3<List<Conversation>, List<ConversationUnread>, List<AVIMConversation>, List<Conversation>>() {
                    @Override
                    public List<Conversation> apply(List<Conversation> conversations,
                            List<ConversationUnread> conversationUnreads,
                            List<AVIMConversation> avimConversations) throws Exception {
                        // merge the stored state, the unread counts and the last messages
                        List<Conversation> locals = DbQueries.queryList(
                                Conversation.class, ConversationAdapter.communityId.eq(
                                        getPageContext().getId()));
                        // Merge order matters: the stored state is applied first, then a server
                        // unread count overrides the stored count, then the IM last message is
                        // offered to updateLastMessage.
                        for (Conversation conversation : conversations) {
                            int index = locals.indexOf(conversation);
                            if (index != -1) {
                                Conversation local = locals.get(index);
                                conversation.pinned = local.pinned;
                                conversation.lastMessagedAt = local.lastMessagedAt;
                                conversation.lastMessage = local.lastMessage;
                                conversation.unreadCount = local.unreadCount;
                            }
                            // ArrayList.indexOf calls conversation.equals on each
                            // ConversationUnread, and at 270 on each AVIMConversation, so a match
                            // requires Conversation.equals to accept those element types;
                            // otherwise no counts or messages are merged.
                            int unreadIndex = conversationUnreads.indexOf(conversation);
                            if (unreadIndex != -1) {
                                conversation.unreadCount = conversationUnreads
                                        .get(unreadIndex).count;
                            }
                            int avimIndex = avimConversations.indexOf(conversation);
                            if (avimIndex != -1) {
                                AVIMMessage avimMessage = avimConversations.get(avimIndex)
                                        .getLastMessage();
                                // Only text messages are used; their text is parsed as JSON into a
                                // Message. Text that does not parse and other message types keep
                                // the stored last message.
                                if (avimMessage instanceof AVIMTextMessage) {
                                    conversation.updateLastMessage(
                                            Message.fromText(((AVIMTextMessage) avimMessage).getText()),
                                            getPageContext().getMember().id);
                                }
                            }
                        }

                        RxDbHelper.deleteAllRx(Conversation.class);
                        // The merged list is saved here and saved again in the doOnNext below,
                        // which runs for both paths.
                        RxDbHelper.saveAllRx(conversations)
                                .subscribe();

                        return conversations;
                    }
                });

        // true uses the local snapshot and makes no network call; false hits the API and the IM
        // client.
        Observable<List<Conversation>> task = localData ? localConversations : remoteConversations;
        task
                .doOnNext(new Consumer<List<Conversation>>() {
                    @Override
                    public void accept(List<Conversation> conversations) throws Exception {
                        // The list is saved and then sorted in place. On the local path it is a
                        // copy, so the field is untouched until the subscriber replaces it.
                        RxDbHelper.saveAllRx(conversations).subscribe();
                        Collections.sort(conversations);
                    }
                })
                .compose(RxTransformers.errorTransformer(view))
                .compose(RxTransformers.pageTransformer((BackNavigable) view))
                .compose(bindUntilDestroy())
                .subscribe(conversations -> {
                    // Clear-then-addAll keeps the same list instance that getItems returned to the
                    // view.
                    ConversationListPresenter.this.conversations.clear();
                    ConversationListPresenter.this.conversations.addAll(conversations);
                    view.notifyDataSetChanged();
                    // An empty result shows the empty page; any other result shows the content.
                    if (ConversationListPresenter.this.conversations.isEmpty()) {
                        view.showEmptyPage();
                    } else {
                        view.showContent();
                    }

                    if (!localData) {
                        // Only a remote load posts this event. It carries enabled true, so the
                        // presenter's own ToggleEvent handler ignores it and no reload loop
                        // occurs.
                        RxBusProvider.getBus().post(new ToggleEvent(getPageContext().getId(), true));
                    }
                });
    }

    @Override
    public List<Conversation> getItems() {
        return conversations;
    }

    @Override
    public void muteConversation(Conversation conversation) {
        // The server's conversation replaces the local entry through replaceConversation, which
        // keeps the local status fields.
        api.muteConversation(getPageContext().getId(), conversation.id)
                .compose(RxTransformers.errorTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation1 -> replaceConversation(conversation1));
    }

    @Override
    public void unmuteConversation(Conversation conversation) {
        api.unmuteConversation(getPageContext().getId(), conversation.id)
                .compose(RxTransformers.errorTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation1 -> replaceConversation(conversation1));
    }

    @Subscribe
    @Override
    public void onEventUnReadCountUpdated(ToggleEvent toggleEvent) {
        // Only a matching ToggleEvent with enabled false triggers a reload, and that reload is
        // local only.
        if (toggleEvent.matchesTag(getPageContext().getId()) && !toggleEvent.enabled) {
            loadConversations(true);
        }
    }

    @Subscribe
    @Override
    public void onEventUpdateConversationUnReadCount(PageEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            // A Conversation built from the id alone serves as the lookup probe, so
            // Conversation.equals must match on fields this constructor sets.
            int index = conversations.indexOf(new Conversation(event.conversationId));
            if (index != -1) {
                // event.page is stored as the unread count; the list is not re-sorted, so only
                // this row is notified.
                conversations.get(index).unreadCount = event.page;
                view.notifyItemChanged(index);
            }
        }
    }

    @Subscribe
    @Override
    public void onUpdateConversationEvent(MemberEvent member) {
        if (member.matchesTag(getPageContext().getId())) {
            replaceConversation(member.member);
        }
    }

    @Subscribe
    @Override
    public void onUpdateParticipantsEvent(MembersEvent members) {
        if (members.matchesTag(getPageContext().getId())) {
            int index = conversations.indexOf(new Conversation(members.groupId));
            if (index != -1) {
                // When members.admin is true the entry is removed; otherwise its participants are
                // replaced. An unknown groupId is ignored.
                if (members.admin) {
                    conversations.remove(index);
                    view.notifyItemRemoved(index);
                } else {
                    conversations.get(index).participants = members.members;
                    view.notifyItemChanged(index);
                }
            }
        }
    }

    @Subscribe
    @Override
    public void onCreateConversationEvent(GroupEvent group) {
        if (group.matchesTag(getPageContext().getId())) {
            // A conversation that is already present is not added twice; a new one is inserted,
            // then the list is re-sorted and fully notified because its final position is not
            // known.
            int index = conversations.indexOf(group.group);
            if (index == -1) {
                conversations.add(group.group);
                Collections.sort(conversations);
                view.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    @Override
    public void onEventMsgStatusChanged(ContactUpdateEvent contactUpdate) {
        if (contactUpdate.matchesTag(getPageContext().getId())) {
            Message contact = contactUpdate.contact;
            int index = conversations.indexOf(new Conversation(contact.getConversationId()));
            // The && short-circuit skips updateLastMessage when the conversation is absent. A
            // re-sort and refresh happen only when updateLastMessage reports a change.
            if (index != -1 && conversations.get(index).updateLastMessage(
                    contact, getPageContext().getMember().id)) {
                Collections.sort(conversations);
                view.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    @Override
    public void onEventMsgReceived(ContactEvent contactEvent) {
        if (contactEvent.matchesTag(getPageContext().getId())) {
            Message contact = contactEvent.contact;
            int index = conversations.indexOf(new Conversation(contact.getConversationId()));
            if (index != -1) {
                if (conversations.get(index).updateLastMessage(
                        contact, getPageContext().getMember().id)) {
                    Collections.sort(conversations);
                    view.notifyDataSetChanged();
                }
            } else {
                // A remote reload also saves the list and posts the enabled ToggleEvent.
                loadConversations(false); // refresh list if conversation is not in current list
            }
        }
    }

    @Subscribe
    @Override
    public void onUpdateConversationPinnedEvent(ConversationEvent conversationEvent) {
        if (conversationEvent.matchesTag(getPageContext().getId())) {
            int index = conversations.indexOf(new Conversation(conversationEvent.conversationId));
            if (index != -1) {
                // The event's muted value is written to pinned, and the list is re-sorted because
                // pinned state can change the order.
                conversations.get(index).pinned = conversationEvent.muted;
                Collections.sort(conversations);
                view.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies the stored status onto the incoming server object before it replaces the old entry,
     * so local-only fields survive. A conversation not in the list is ignored.
     */
    private void replaceConversation(Conversation conversation) {
        int index = conversations.indexOf(conversation);
        if (index != -1) {
            conversation.copyStatusFrom(conversations.get(index));
            conversations.set(index, conversation);
            view.notifyItemChanged(index);
        }
    }
}
