/*
 * Shows the conversations for the current page in a pull-to-refresh list and lets the user open,
 * mute, pin, delete or start chats. A ConversationListPresenter supplies the item list; the
 * adapter wraps that list, and the presenter's notify calls redraw it. showBack and hideBack start
 * and end the refresh animation, and a pull asks the presenter to reload. Extras and saved state
 * go through ScreenBinder, and an invite banner is re-checked on every resume.
 */
package com.prirara.tribe.android.module.chat;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityMyChatListBinding;
import com.prirara.tribe.android.databinding.DialogMyChatBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.adapter.MyChatAdapter;
import com.prirara.tribe.android.module.chat.presenter2.ConversationListView;
import com.prirara.tribe.android.module.chat.presenter.ConversationListPresenter;
import com.prirara.tribe.android.module.chat.view.FullChatView;
import com.prirara.tribe.android.util.AccountUtils;
import com.prirara.tribe.android.util.ActivityNav;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.dialog.AppDialog;
import com.prirara.tribe.android.util.refreshlayout.RefreshLayoutHelper;
import com.prirara.tribe.android.util.rx.RxViews;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class MyChatListActivity extends MagicTribeActivity implements FullChatView, MyChatAdapter.MyChatListener {

    private MultiTypeAdapter multiTypeAdapter;

    /**
     * Delegates to createChatListPresenter so a subclass can supply another ConversationListView;
     * initViews and the click handlers cast presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createChatListPresenter();
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_chat_list;
    }

    protected ConversationListView createChatListPresenter() {
        return new ConversationListPresenter();
    }

    @Override
    protected void initViews() {
        ((ActivityMyChatListBinding) binding).title.setText(R.string.my_chat);
        RxViews.clicks(((ActivityMyChatListBinding) binding).backButton).subscribe(aVoid -> onBackPressed());
        RxViews.clicks(((ActivityMyChatListBinding) binding).createChatLayout).subscribe(aVoid -> inviteMembers());

        RxViews.clicks(((ActivityMyChatListBinding) binding).notificationAlertLayout).subscribe(aVoid -> {
            ActivityNavigator.openAlertPage(MyChatListActivity.this);
        });

        RefreshLayoutHelper.attachHeader(((ActivityMyChatListBinding) binding).refreshLayout, MyChatListActivity.this);
        ((ActivityMyChatListBinding)binding).refreshLayout.setOnRefreshListener(pullRefreshLayout -> {
            if (presenter != null) {
                ((ConversationListView) presenter).loadConversations(false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((ActivityMyChatListBinding) binding).chatList.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // Turning off change animations stops notifyItemChanged from cross-fading the row, so mute
        // or pin updates redraw in place.
        itemAnimator.setSupportsChangeAnimations(false);
        ((ActivityMyChatListBinding) binding).chatList.setItemAnimator(itemAnimator);
        ((ActivityMyChatListBinding) binding).chatList.addItemDecoration(new Y_DividerItemDecoration(this) {
            @Override
            public Y_Divider getDivider(int position) {
                // Every row gets a 0.5 bottom line in the default divider color, with no inset at
                // either end.
                return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()
                        .setBottomSideLine(true, ResourceUtils.getColor(MyChatListActivity.this.getBaseActivity(), R.color.divider_default), 0.5f, 0, 0)
                        .create();
            }
        });
        // The adapter is built over the list from the presenter's getItems, so presenter must
        // already be set at this point. Later changes to that list reach the screen through the
        // notify methods below.
        multiTypeAdapter = new MultiTypeAdapter(((ConversationListView) presenter).getItems());
        // MyChatAdapter draws Conversation items and reports taps back to this activity through
        // onItemClick and onItemLongClick.
        multiTypeAdapter.register(Conversation.class, new MyChatAdapter(this, getPageContext()));
        ((ActivityMyChatListBinding) binding).chatList.setAdapter(multiTypeAdapter);
    }

    @Override
    protected void initData() {
        // Starts a refresh as soon as data setup runs, so the list loads when the screen opens.
        showBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so a change to the invite code made on another screen shows
        // up on return.
        updateInviteBanner();
    }

    public void updateInviteBanner() {
        boolean hasInviteCode = AccountUtils.hasInviteCode();
        // The alert text is set only while the view is empty, so it is fetched once and then kept.
        if (!hasInviteCode && TextUtils.isEmpty(((ActivityMyChatListBinding) binding).notificationAlertText.getText())) {
            ((ActivityMyChatListBinding) binding).notificationAlertText.setText(ActivityNav.getAlertText());
        }
        ((ActivityMyChatListBinding) binding).notificationAlertLayout.setVisibility(hasInviteCode ? View.GONE : View.VISIBLE);
    }

    private void inviteMembers() {
        // Seeds the member screen with a single participant: the current member, created with null
        // as the first argument.
        Participant participant = Participant.create(null, getPageContext().getMember());
        ArrayList<Participant> members = new ArrayList<>();
        members.add(participant);
        // Passes the page id, the one-item list, the type "Invite", a null conversation and true,
        // then starts the member screen from this activity.
        ScreenBinder.chatMemberActivityBuilder(getPageContext().getId(), members, "Invite", null, true)
                .start(MyChatListActivity.this);
    }

    @Override
    public void onItemClick(Conversation conversation) {
        ScreenBinder.chatActivityBuilder(getPageContext().getId(), conversation)
                .start(this);
    }

    @Override
    public void onItemLongClick(final Conversation conversation) {
        final AppDialog baseDialog = new AppDialog(this, R.style.Dialog_Base);
        baseDialog.setCanceledOnTouchOutside(true);
        baseDialog.setCancelable(true);
        DialogMyChatBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_my_chat, null, false);
        // Mute state is read once, when the dialog is built; the push button's label and its
        // action both use this snapshot. For example, a muted chat shows enable_push, and its
        // click unmutes.
        boolean disable = conversation.isMutedBy(getPageContext().getMember().id);
        dialogBinding.pushButton.setText(getString(disable ? R.string.enable_push : R.string.disable_push));
        dialogBinding.topButton.setText(getString(conversation.pinned ? R.string.cancel_top : R.string.mark_top));
        RxViews.clicks(dialogBinding.pushButton).subscribe(aVoid -> {
            if (!disable) {
                ((ConversationListView) presenter).muteConversation(conversation);
            } else {
                ((ConversationListView) presenter).unmuteConversation(conversation);
            }
            baseDialog.dismiss();
        });
        // The unread row is shown only when at least one message is unread.
        if (conversation.unreadCount > 0) {
            dialogBinding.unreadLayout.setVisibility(View.VISIBLE);
        } else {
            dialogBinding.unreadLayout.setVisibility(View.GONE);
        }
        RxViews.clicks(dialogBinding.deleteButton).subscribe(aVoid -> {
            // Deletion goes straight to ChatManager, keyed by page id and conversation id, rather
            // than through the presenter.
            ChatManager.deleteConversation(getPageContext().getId(), conversation.id);
            baseDialog.dismiss();
        });
        RxViews.clicks(dialogBinding.topButton).subscribe(aVoid -> {
            // Sends the opposite of the current pinned flag, so one button both pins and unpins.
            ChatManager.updateConversationStatus(getPageContext().getId(), !conversation.pinned, conversation.id);
            baseDialog.dismiss();
        });
        baseDialog.setContentView(dialogBinding.getRoot());
        baseDialog.show();
    }

    @Override
    public void notifyDataSetChanged() {
        // The notify methods let the presenter report changes to the adapter's list; the positions
        // it passes must match that list's order.
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int index) {
        multiTypeAdapter.notifyItemChanged(index);
    }

    @Override
    public void notifyItemRemoved(int position) {
        multiTypeAdapter.notifyItemRemoved(position);
    }

    /**
     * The refresh start is posted to the layout, so it runs later on the UI thread instead of
     * inside the current callback.
     */
    @Override
    public void showBack() {
        ((ActivityMyChatListBinding) binding).refreshLayout.post(() -> {
            ((ActivityMyChatListBinding) binding).refreshLayout.autoRefresh(0);
        });
    }

    /**
     * Ends the refresh animation. It is posted for the same reason as showBack.
     */
    @Override
    public void hideBack() {
        ((ActivityMyChatListBinding) binding).refreshLayout.post(() -> {
            ((ActivityMyChatListBinding) binding).refreshLayout.finishRefresh(0);
        });
    }

    @Override
    public void showContent() {
        ((ActivityMyChatListBinding) binding).emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Only toggles the empty layout; the list itself stays in place under it.
     */
    @Override
    public void showEmptyPage() {
        ((ActivityMyChatListBinding) binding).emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorPage() {

    }

    /**
     * Reloading reuses the same refresh path as the first load.
     */
    @Override
    public void onReload(View view) {
        showBack();
    }
}
