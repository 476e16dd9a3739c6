/*
 * Lists community conversations in a vertical list whose data is the presenter's own list, wrapped
 * by a MultiTypeAdapter in bindEvents. Pull-to-refresh reloads through initData, and loading more
 * is switched off. The presenter reports back through the view methods: hideBack and showBack end
 * the refresh and load-more states, and notifyDataSetChanged redraws the list and swaps between it
 * and the empty view. Tapping a conversation opens its chat screen.
 */
package com.prirara.tribe.android.module.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentChatListBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.ChatItem;
import com.prirara.tribe.android.module.chat.presenter.CommunityConversationsPresenter;
import com.prirara.tribe.android.module.chat.view.ChatListView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.refreshlayout.RefreshLayoutHelper;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class ChatListFragment extends MagicTribeFragment
        implements ChatListView, ChatItem.ChatListener {

    private MultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CommunityConversationsPresenter newPresenter() {
        return new CommunityConversationsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void restoreState(Bundle savedState) {
        ScreenBinder.restoreState(this, savedState);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(getActivity());
        ((FragmentChatListBinding) binding).rvConversations.setLayoutManager(layoutManager);

        // Each pull runs initData again, and loading more is disabled, so only the refresh state
        // ever needs ending.
        RefreshLayoutHelper.attachHeader(((FragmentChatListBinding) binding).refreshLayout, getBaseActivity());
        ((FragmentChatListBinding) binding).refreshLayout.setOnRefreshListener(layout -> initData());
        ((FragmentChatListBinding) binding).refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The presenter is created after initViews, so its list is wrapped here.
     */
    @Override
    protected void bindEvents() {
        // The presenter's getAdapter returns the item list itself. Entries the presenter changes
        // show up once it calls notifyDataSetChanged or notifyItemChanged on this view.
        adapter = new MultiTypeAdapter(((CommunityConversationsPresenter) presenter).getAdapter());
        // Conversation entries are drawn by ChatItem, with this fragment as the click listener.
        adapter.register(Conversation.class, new ChatItem(getPageContext(), this));
        ((FragmentChatListBinding) binding).rvConversations.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        ((CommunityConversationsPresenter) presenter).loadCommunityConversations(false);
    }

    /**
     * post defers finishRefresh to the refresh layout's message queue, so it runs on the UI thread
     * whatever thread calls this.
     */
    @Override
    public void hideBack() {
        ((FragmentChatListBinding) binding).refreshLayout.post(() -> ((FragmentChatListBinding) binding).refreshLayout.finishRefresh(0));
    }

    /**
     * Same deferral, but ends the load-more state instead of the refresh state.
     */
    @Override
    public void showBack() {
        ((FragmentChatListBinding) binding).refreshLayout.post(() -> ((FragmentChatListBinding) binding).refreshLayout.finishLoadMore(0));
    }

    @Override
    public void notifyDataSetChanged() {
        // Redraws first. The empty check then reads the presenter's list: with no entries it hides
        // the list and shows emptyView, otherwise the reverse.
        adapter.notifyDataSetChanged();
        // empty view
        if (CollectionUtils.isEmpty(((CommunityConversationsPresenter) presenter).getAdapter())) {
            ((FragmentChatListBinding) binding).rvConversations.setVisibility(View.GONE);
            ((FragmentChatListBinding) binding).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((FragmentChatListBinding) binding).rvConversations.setVisibility(View.VISIBLE);
            ((FragmentChatListBinding) binding).emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        // position indexes the presenter's list, which is the adapter's list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onChatClick(Conversation conversation) {
        // Opens the chat screen for the tapped conversation, tagged with this page's id.
        ScreenBinder.chatActivityBuilder(getPageContext().getId(), conversation)
                .start(getBaseActivity());
    }
}
