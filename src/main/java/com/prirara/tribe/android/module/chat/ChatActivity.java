/*
 * Runs a chat screen that lists a conversation's messages in a RecyclerView and sends the user's
 * input to a ConversationPresenter, which owns the conversation and the item list the adapter
 * shows. The presenter is created either from a Conversation object or from an id alone. In the
 * second case showConversationLoaded first asks it to load the conversation, and the header,
 * panels and message loading are set up only once the presenter has one. Position 0 is the newest
 * message, which is why scrolling "to latest" targets index 0. Sending text or images passes two
 * gates first: the user must have joined, and must be the owner or have a confirmed invitation.
 */
package com.prirara.tribe.android.module.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityChatMemberBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.chat.dialog.JoinDialog;
import com.prirara.tribe.android.module.chat.adapter.LeftImageAdapter;
import com.prirara.tribe.android.module.chat.adapter.LeftTextAdapter;
import com.prirara.tribe.android.module.chat.adapter.MessageInfoAdapter;
import com.prirara.tribe.android.module.chat.adapter.MessageItem;
import com.prirara.tribe.android.module.chat.adapter.RightImageAdapter;
import com.prirara.tribe.android.module.chat.adapter.RightTextAdapter;
import com.prirara.tribe.android.module.chat.presenter.ConversationPresenter;
import com.prirara.tribe.android.module.chat.view.ChatMessageView;
import com.prirara.tribe.android.util.AccountUtils;
import com.prirara.tribe.android.util.ImagePicker;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.preview.ImagePreviewer;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;

import app.navigation.ScreenBinder;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ChatActivity extends MagicTribeActivity implements ChatMessageView, MessageItem.MessageListener {

    /**
     * Either field can identify the conversation; getConversationId and createChatPresenter prefer
     * the object and fall back to the id argument when it is null.
     */
    String conversationIdArg;
    Conversation conversation;

    /**
     * Text waiting to be sent once the conversation is shown; sendPendingInput consumes and clears
     * it.
     */
    String pendingInput;

    private LinearLayoutManager layoutManager;

    private MultiTypeAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createChatPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    protected ConversationPresenter createChatPresenter() {
        // With no Conversation object the presenter starts empty and holds only the id argument;
        // otherwise the object's own id is used and conversationIdArg is ignored.
        return conversation == null ? new ConversationPresenter(null, conversationIdArg) : new ConversationPresenter(conversation, conversation.id);
    }

    @NonNull
    @Override
    protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar()
                .keyboardEnable(true)
                .keyboardMode(18);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ActivityChatMemberBinding) binding).messageList.setAdapter(null);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // The cast assumes the layout gives messageList a LinearLayoutManager; the scroll and
        // visibility checks below depend on its position queries.
        layoutManager = (LinearLayoutManager) ((ActivityChatMemberBinding) binding).messageList.getLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        ((ActivityChatMemberBinding) binding).messageList.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, notifyItemChanged redraws a message row in place instead of
        // cross-fading it.
        itemAnimator.setSupportsChangeAnimations(false);
        ((ActivityChatMemberBinding) binding).messageList.setItemAnimator(itemAnimator);

        // The adapter wraps the presenter's own list, so every change the presenter makes must be
        // followed by one of the notify methods below or the list and the screen drift apart.
        adapter = new MultiTypeAdapter(((ConversationPresenter) presenter).getItems());
        adapter.register(Message.class)
                .to(new LeftTextAdapter(this),
                        new LeftImageAdapter(this),
                        new RightTextAdapter(this),
                        new RightImageAdapter(this),
                        new MessageInfoAdapter(this))
                // picks the item layout by message type and sender
                .withClassLinker((me.drakeet.multitype.ClassLinker<Message>) (position, item) -> {
                    Class cls = null;
                    // Messages that are not normal always use the info layout, whatever their
                    // content type.
                    if (!item.isNormalMessage()) {
                        cls = MessageInfoAdapter.class;
                    } else {
                        // byMe compares the sender with the current member's id; for example, a
                        // Text message from the member maps to RightTextAdapter, and one from
                        // anyone else to LeftTextAdapter.
                        boolean byMe = item.isSentBy(getPageContext().getMember().id);
                        switch (item.content.type) {
                            // An unknown content type falls to the default branch alongside
                            // SystemMessage, so it renders as an info row.
                            case "SystemMessage":
                            default:
                                cls = MessageInfoAdapter.class;
                                break;
                            case "Text":
                                cls = byMe ? RightTextAdapter.class : LeftTextAdapter.class;
                                break;
                            case "Image":
                                cls = byMe ? RightImageAdapter.class : LeftImageAdapter.class;
                                break;
                        }
                    }
                    return cls;
                });
        ((ActivityChatMemberBinding) binding).messageList.setAdapter(adapter);

        RxViews.clicks(((ActivityChatMemberBinding) binding).btnBack)
                .subscribe(onClickEvent -> onBackPressed());
        RxViews.clicks(((ActivityChatMemberBinding) binding).btnChatInfo)
                .subscribe(onClickEvent -> openChatSettings());
        RxViews.clicks(((ActivityChatMemberBinding) binding).btnJoin)
                .subscribe(onClickEvent -> ((ConversationPresenter) presenter).join());
        // Image and send clicks are dropped until the presenter has a conversation, because the
        // handlers dereference it.
        RxViews.clicks(((ActivityChatMemberBinding) binding).btnImage)
                .filter(onClickEvent -> ((ConversationPresenter) presenter).getConversation() != null)
                .subscribe(onClickEvent -> onSelectImage());
        RxViews.clicks(((ActivityChatMemberBinding) binding).btnSend)
                .filter(onClickEvent -> ((ConversationPresenter) presenter).getConversation() != null)
                .subscribe(onClickEvent -> onSendClick());
        RxViews.clicks(((ActivityChatMemberBinding) binding).inputMask)
                .subscribe(onClickEvent -> showNeedJoinHint());
        RxViews.clicks(((ActivityChatMemberBinding) binding).btnAcceptInvitation)
                .subscribe(onClickEvent -> shareInvitation());
        // Pull-to-refresh asks for older messages with false; only showConversationLoaded uses
        // true.
        RxSwipeRefreshLayout.refreshes(((ActivityChatMemberBinding) binding).refreshLayout)
                .subscribe(event -> ((ConversationPresenter) presenter).loadMessages(false));
        // loads older messages once the last item is fully visible
        RxRecyclerView.scrollEvents(((ActivityChatMemberBinding) binding).messageList)
                .subscribe(event -> {
                    // The last index is the oldest loaded message. With 20 items the call fires
                    // once position 19 is fully visible, and again on each scroll event while it
                    // stays visible.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
                        ((ConversationPresenter) presenter).loadMessages(false);
                    }
                });
        RxTextView.textChanges(((ActivityChatMemberBinding) binding).etInput)
                .subscribe(event -> {
                    // Whitespace-only input counts as empty; for example, "  " leaves the send
                    // button unselected.
                    boolean sendAsImage = TextUtils.isEmpty(((ActivityChatMemberBinding) binding).etInput.getText().toString().trim());
                    ((ActivityChatMemberBinding) binding).btnSend.setSelected(!sendAsImage);
                });
        // keeps the latest message in view when the keyboard shrinks the layout
        RxView.layoutChangeEvents(((ActivityChatMemberBinding) binding).rootLayout)
                .subscribe(event -> {
                    // A smaller bottom edge while the input has focus means the layout shrank, as
                    // it does when the keyboard opens, so the newest message is brought back into
                    // view.
                    if (event.bottom() < event.oldBottom() && ((ActivityChatMemberBinding) binding).etInput.isFocused()) {
                        scrollToLatest();
                    }
                });
        ((ActivityChatMemberBinding) binding).refreshLayout.setOnInterceptTouchEvent((view, event) -> {
            KeyboardUtils.hideKeyboard(((ActivityChatMemberBinding) binding).etInput);
            // Returning false lets the touch continue to the refresh layout; hiding the keyboard
            // is the only effect.
            return false;
        });
    }

    @Override
    protected void initData() {
        showConversationLoaded();
    }

    @Override
    public void showConversationLoaded() {
        // Nothing else in this method can run while the conversation is null, because the helpers
        // it calls all dereference it.
        if (((ConversationPresenter) presenter).getConversation() == null) {
            ((ConversationPresenter) presenter).loadConversation();
        } else {
            showAvatarChanged();
            showParticipantsChanged();
            // Only the conversation type "Single" gets the one-to-one info icon; every other type
            // gets the group icon.
            if ("Single".equals(((ConversationPresenter) presenter).getConversation().conversationType)) {
                ((ActivityChatMemberBinding) binding).btnChatInfo.setImageResource(R.drawable.sel_ic_chat_data);
            } else {
                ((ActivityChatMemberBinding) binding).btnChatInfo.setImageResource(R.drawable.sel_ic_chat_group_data);
            }
            if (((ConversationPresenter) presenter).isPublic()) {
                // showParticipantsChanged has just made joinPanel visible for an unjoined public
                // conversation; it is hidden here while join info loads, and showPerson's cancel
                // action or showPersonError brings it back.
                if (!((ConversationPresenter) presenter).isJoined()) {
                    ((ConversationPresenter) presenter).loadJoinInfo();
                    ((ActivityChatMemberBinding) binding).joinPanel.setVisibility(View.GONE);
                }
            } else {
                // For non-public conversations the invitation panel shows only for users who are
                // neither owner nor holders of a confirmed invitation.
                if (isConversationMember()) {
                    showInvitationConfirmed();
                } else {
                    showBottomBar();
                }
            }
            ((ConversationPresenter) presenter).loadMessages(true);
            // Runs after message loading starts, so pending text is sent once the conversation is
            // known and is discarded if the user has not joined.
            sendPendingInput();
        }
    }

    @Override
    public void showAvatarChanged() {
        // The cover URL gets QiniuImageUrls.width1280() appended; with no cover image the view is
        // removed from the layout.
        if (((ConversationPresenter) presenter).getConversation().hasCoverImage()) {
            ((ActivityChatMemberBinding) binding).ivCover.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(((ActivityChatMemberBinding) binding).ivCover,
                    ((ConversationPresenter) presenter).getConversation().coverImage + QiniuImageUrls.width1280());
        } else {
            ((ActivityChatMemberBinding) binding).ivCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void showParticipantsChanged() {
        ((ActivityChatMemberBinding) binding).title.setText(((ConversationPresenter) presenter).getConversation().getDisplayName(getPageContext().getMember()));
        // The join panel and input mask are only touched for public conversations; private ones
        // use the invitation panel instead.
        if (((ConversationPresenter) presenter).isPublic()) {
            if (!((ConversationPresenter) presenter).isJoined()) {
                ImageLoader.loadAvatar(((ActivityChatMemberBinding) binding).ivOwnerAvatar, ((ConversationPresenter) presenter).getConversation().getOwnerParticipant().avatar);
                ((ActivityChatMemberBinding) binding).tvConversationName.setText(((ConversationPresenter) presenter).getConversation().getDisplayName(getPageContext().getMember()));
                ((ActivityChatMemberBinding) binding).tvNotice.setText(((ConversationPresenter) presenter).getConversation().conversationNotice);
                ((ActivityChatMemberBinding) binding).joinPanel.setVisibility(View.VISIBLE);
                ((ActivityChatMemberBinding) binding).inputMask.setVisibility(View.VISIBLE);
            } else {
                ((ActivityChatMemberBinding) binding).joinPanel.setVisibility(View.GONE);
                ((ActivityChatMemberBinding) binding).inputMask.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showNameChanged() {
        ((ActivityChatMemberBinding) binding).title.setText(((ConversationPresenter) presenter).getConversation().getDisplayName(getPageContext().getMember()));
    }

    @Override
    public void showPerson(Member member) {
        // Confirming the dialog joins through the presenter, while cancelling shows the join panel
        // again so the user can still join later.
        new JoinDialog.Builder(this, ((ConversationPresenter) presenter).getConversation(), member)
                .setPositiveButton(R.string.join)
                .setPositiveListener((dialog, widgetId) -> ((ConversationPresenter) presenter).join())
                .setNegativeListener((dialog, widgetId) -> {
                    ((ActivityChatMemberBinding) binding).joinPanel.setVisibility(View.VISIBLE);
                })
                .showDialog();
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemInserted(int position, boolean increased) {
        adapter.notifyItemInserted(position);
        // Scrolls only when the new message lands at the newest position while the user is already
        // looking at the top, so reading older messages is not interrupted.
        if (position == 0 && isFirstItemVisible()) {
            scrollToLatest();
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    private boolean isFirstItemVisible() {
        return layoutManager.findFirstVisibleItemPosition() == 0;
    }

    public void sendPendingInput() {
        // pendingInput is cleared whether or not it was sent, so a user who has not joined sees
        // the hint once and the text is dropped.
        if (!TextUtils.isEmpty(pendingInput)) {
            if (checkJoined()) {
                ((ConversationPresenter) presenter).sendTextMessage(pendingInput);
            }
            pendingInput = null;
        }
    }

    public void scrollToLatest() {
        // scrollToLatest(false) performs only the immediate scroll to position 0.
        scrollToLatest(false);
    }

    @Override
    public void scrollToLatest(boolean againAfterLayout) {
        // An offset of 0 puts position 0 flush with the start of the list.
        layoutManager.scrollToPositionWithOffset(0, 0);
        // The posted repeat runs after the next layout pass, in case that layout moves the list
        // away from the first scroll.
        if (againAfterLayout) {
            ((ActivityChatMemberBinding) binding).getRoot().post(() -> layoutManager.scrollToPositionWithOffset(0, 0));
        }
    }

    @Override
    public void showPersonError() {
        ((ActivityChatMemberBinding) binding).joinPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextClick(String content) {
        // The tapped text is passed as the argument for the personal screen, together with the
        // page context id.
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), content).start(this);
    }

    @Override
    public void onMessageClick(Message data) {
        // Resending goes straight through ChatManager with the same Message object rather than
        // through the presenter.
        new CommonDialog.Builder(this)
                .setTitle(R.string.msg_send_failed)
                .setPositiveButton(R.string.resend)
                .setPositiveListener((dialog, widgetId) -> ChatManager.sendMessage(data))
                .showDialog();
    }

    @Override
    public void onMessageLongClick(Message data) {
        // Messages with empty content data get no menu; in the one-item menu, index 0 copies the
        // data to the clipboard.
        if (!TextUtils.isEmpty(data.content.data)) {
            new BottomDialog.Builder(this)
                    .setItemTitlesArray(new String[]{getString(R.string.copy)})
                    .setItemListener((position, widgetId) -> {
                        switch (position) {
                            case 0:
                                AccountUtils.copyToClipboard(data.content.data);
                                showMsgRes(R.string.copied_to_clipboard);
                                break;
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onAvatarClick(Message data) {
        ((ConversationPresenter) presenter).getImageMessages()
                .subscribe(it -> {
                    // indexOf relies on Message equality; if the tapped message is not among the
                    // image messages, no preview opens.
                    int index = it.indexOf(data);
                    if (index >= 0) {
                        ImagePreviewer.show(this, it, index);
                    }
                });
    }

    private void onSelectImage() {
        if (checkJoined()) {
            if (!isConversationMember()) {
                showInvitationDialog();
            } else {
                // Request code 1001 is matched in onActivityResult to send the picked images.
                ImagePicker.startImagePick(this, BoxingConfig.Mode.MULTI_IMG, 1001);
            }
        }
    }

    private void onSendClick() {
        String data = ((ActivityChatMemberBinding) binding).etInput.getText().toString();
        // The blank check looks at the raw text, but sendText later sends it untrimmed.
        if (!StringUtils2.isBlank(data)) {
            if (checkJoined()) {
                if (!isConversationMember()) {
                    showInvitationDialog();
                } else {
                    sendText();
                }
            }
        }
    }

    private boolean isConversationMember() {
        // Membership means being the owner participant, by Member equality, or having an
        // invitation confirmed for this conversation id and member id in ChatManager.
        return getPageContext().getMember().equals(((ConversationPresenter) presenter).getConversation().getOwnerParticipant())
                || ChatManager.isInvitationConfirmed(getConversationId(), getPageContext().getMember().id);
    }

    private void showInvitationDialog() {
        new CommonDialog.Builder(this)
                .setTitle(R.string.please_confrim_invitation_first)
                .setPositiveButton(R.string.accept)
                .setPositiveListener((dialog, widgetId) -> shareInvitation())
                .showDialog();
    }

    /**
     * Shows the need-to-join hint as a side effect whenever it returns false.
     */
    private boolean checkJoined() {
        if (((ConversationPresenter) presenter).isJoined()) {
            return true;
        } else {
            showNeedJoinHint();
            return false;
        }
    }

    private void sendText() {
        ((ConversationPresenter) presenter).sendTextMessage(((ActivityChatMemberBinding) binding).etInput.getText().toString());
        ((ActivityChatMemberBinding) binding).etInput.setText("");
    }

    public void showBottomBar() {
        // Owner avatar and name load only while the inviter name is empty, so repeated calls only
        // toggle visibility.
        if (TextUtils.isEmpty(((ActivityChatMemberBinding) binding).tvInviterName.getText())) {
            ImageLoader.loadAvatar(((ActivityChatMemberBinding) binding).ivInviterAvatar, ((ConversationPresenter) presenter).getConversation().getOwnerParticipant().avatar);
            ((ActivityChatMemberBinding) binding).tvInviterName.setText(((ConversationPresenter) presenter).getConversation().getOwnerParticipant().nickName);
        }
        ((ActivityChatMemberBinding) binding).invitationPanel.setVisibility(View.VISIBLE);
    }

    public String getConversationId() {
        return conversation != null ? conversation.id : conversationIdArg;
    }

    private void shareInvitation() {
        // Records the accepted invitation in ChatManager; the invitation panel itself is hidden
        // only through showInvitationConfirmed.
        ChatManager.addConfirmedInvitation(getPageContext().getId(), getConversationId(), getPageContext().getMember().id);
    }

    @Override
    public void showBack() {
        ((ActivityChatMemberBinding) binding).refreshLayout.post(() -> ((ActivityChatMemberBinding) binding).refreshLayout.setRefreshing(true));
    }

    @Override
    public void hideBack() {
        ((ActivityChatMemberBinding) binding).refreshLayout.post(() -> ((ActivityChatMemberBinding) binding).refreshLayout.setRefreshing(false));
    }

    @Override
    public void showInvitationConfirmed() {
        ((ActivityChatMemberBinding) binding).invitationPanel.setVisibility(View.GONE);
    }

    private void showNeedJoinHint() {
        showMsgRes(R.string.need_join_to_send_message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; for code 1001 each returned path is sent as a
        // separate image message, in list order.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    List<String> paths = ImageUtils.getImagePaths(data);
                    for (String path : paths) {
                        ((ConversationPresenter) presenter).sendImageMessage(path);
                    }
                    break;
            }
        }
    }

    private void openChatSettings() {
        // Passes the current conversation to the profile screen and starts it with request code
        // 1002.
        startActivityForResult(ScreenBinder.chatProfileActivityBuilder(getPageContext().getId(), ((ConversationPresenter) presenter).getConversation()).buildIntent(this), 1002);
    }
}
