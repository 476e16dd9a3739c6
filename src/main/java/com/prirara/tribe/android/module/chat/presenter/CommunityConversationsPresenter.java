/*
 * Loads one community's conversations into a single multitype Items list and keeps that list in
 * step with RxBus events. create registers the presenter on the bus, and only after that do the
 * @Subscribe handlers receive events. loadCommunityConversations replaces the whole contents of
 * the list. The handlers patch single entries in place, and each handler first drops any event
 * whose tag does not match the page context id. The view reads the same Items instance through
 * getAdapter, so every change here ends with a notify call on the view.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.chat.presenter2.CommunityConversationsView;
import com.prirara.tribe.android.module.chat.view.ChatListView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

import me.drakeet.multitype.Items;

public class CommunityConversationsPresenter extends BasePresenter<ChatListView> implements
        CommunityConversationsView {

    /**
     * The one Items instance handed to the view; it is cleared and refilled, never reassigned, so
     * the reference the view holds stays valid.
     */
    private Items adapter;

    public CommunityConversationsPresenter() {
        adapter = new Items();
    }

    @Override
    public void create() {
        super.create();
        // Without this registration none of the @Subscribe handlers below are called.
        RxBusProvider.getBus().register(this);
    }

    @Override
    public void loadCommunityConversations(boolean pullToRefresh) {
        // When pullToRefresh is false, the page and loading transformers are applied and the view
        // is cast to BackNavigable, so the view must implement it or the cast throws
        // ClassCastException. A refresh uses no-op transformers in both places.
        api.getCommunityConversationsList(getPageContext().getId())
                .map(conversationList -> conversationList.conversations)
                .compose(RxTransformers.schedulersTransformer())
                .compose(pullToRefresh
                        ? RxTransformers.noOpTransformer()
                        : RxTransformers.pageTransformer((BackNavigable) view))
                .compose(pullToRefresh
                        ? RxTransformers.noOpTransformer()
                        : RxTransformers.loadingTransformer(view))
                .compose(RxTransformers.ioTransformer())
                .compose(bindUntilDestroy())
                .subscribe(conversations -> {
                    // The load replaces the contents instead of appending, so repeated loads never
                    // duplicate entries.
                    adapter.clear();
                    adapter.addAll(conversations);
                    view.notifyDataSetChanged();
                });
    }

    @Override
    public Items getAdapter() {
        return adapter;
    }

    @Subscribe
    @Override
    public void onUpdateChatParticipantsEvent(MembersEvent members) {
        // Events tagged for another page id are ignored.
        if (members.matchesTag(getPageContext().getId())) {
            // Only the first matching Conversation is updated because of the break; items that are
            // not Conversation instances are skipped, but their index still counts for
            // notifyItemChanged.
            for (int i = 0; i < adapter.size(); i++) {
                Object item = adapter.get(i);
                if (item instanceof Conversation) {
                    Conversation conversation = (Conversation) item;
                    if (members.matchesMember(conversation)) {
                        // The participants are changed on the existing object, so its position is
                        // unchanged and an item-level notify is enough.
                        conversation.participants = members.members;
                        view.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    @Override
    public void onUpdateConversationEvent(MemberEvent member) {
        if (member.matchesTag(getPageContext().getId())) {
            for (int i = 0; i < adapter.size(); i++) {
                Object item = adapter.get(i);
                if (item instanceof Conversation && member.matchesMember((Conversation) item)) {
                    // Unlike the participants handler, this swaps in the event's conversation
                    // object in place of the old entry.
                    adapter.set(i, member.member);
                    view.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe
    @Override
    public void onCreateConversationEvent(GroupEvent group) {
        if (group.matchesTag(getPageContext().getId())) {
            // A new conversation triggers a full reload with pullToRefresh true, so no loading or
            // page transformer runs.
            loadCommunityConversations(true);
        }
    }
}
