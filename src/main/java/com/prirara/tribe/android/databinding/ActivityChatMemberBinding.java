/*
 * Holds the chat screen's views as public final fields that a subclass fills after finding them in
 * its own layout. This class does no lookup, tagging or rebinding itself. The constructor only
 * stores what it is given and passes localFieldCount through to ViewDataBinding.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.ui.widget.chat.ScreenHeightForegroundImageView;
import com.prirara.tribe.android.ui.widget.chat.TouchSwipeRefreshLayout;
import com.prirara.tribe.android.ui.widget.fixed.FixedRelativeLayout;

/**
 * Views of activity_chat as ChatActivity names them. ChatBinding and ChatV21Binding fill them from
 * the layout and layout-v21 variants; the constructor takes them in the order the subclasses pass them.
 */
public abstract class ActivityChatMemberBinding extends ViewDataBinding {
    /**
     * Fields are declared in alphabetical order, but the constructor assigns them in parameter
     * order.
     */
    @NonNull
    public final TextView btnAcceptInvitation;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageView btnChatInfo;

    @NonNull
    public final TextView btnImage;

    @NonNull
    public final TextView btnJoin;

    @NonNull
    public final ImageView btnSend;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final TextView inputMask;

    @NonNull
    public final RelativeLayout invitationPanel;

    @NonNull
    public final ImageView ivBackgroundCover;

    /**
     * ivCover and the ForegroundImageView fields keep their specific classes, so callers can use
     * them without casting.
     */
    @NonNull
    public final ScreenHeightForegroundImageView ivCover;

    @NonNull
    public final ForegroundImageView ivInviterAvatar;

    @NonNull
    public final ForegroundImageView ivOwnerAvatar;

    @NonNull
    public final ForegroundImageView ivTitleBackground;

    @NonNull
    public final RelativeLayout joinPanel;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final RecyclerView messageList;

    /**
     * refreshLayout and rootLayout are declared with their chat widget classes, not with the base
     * layout types.
     */
    @NonNull
    public final TouchSwipeRefreshLayout refreshLayout;

    @NonNull
    public final FixedRelativeLayout rootLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final FrameLayout titleLayout;

    /**
     * topView is a plain View, so only View methods apply to it.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final TextView tvConversationName;

    @NonNull
    public final TextView tvInviterName;

    @NonNull
    public final TextView tvNotice;

    /**
     * Arguments are passed by position, in a fixed order that differs from the field order above.
     * Many neighbouring parameters share a type, such as the six TextViews from
     * btnAcceptInvitation to tvInviterName, so swapping two of them still compiles but wires the
     * wrong view to the field.
     */
    protected ActivityChatMemberBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView btnBack
            , EditText etInput
            , ForegroundImageView ivOwnerAvatar
            , ForegroundImageView ivInviterAvatar
            , ScreenHeightForegroundImageView ivCover
            , ImageView ivBackgroundCover
            , ImageView btnChatInfo
            , TextView btnImage
            , ImageView btnSend
            , ForegroundImageView ivTitleBackground
            , LinearLayout llBottom
            , FixedRelativeLayout rootLayout
            , RelativeLayout invitationPanel
            , RelativeLayout joinPanel
            , RecyclerView messageList
            , TouchSwipeRefreshLayout refreshLayout
            , TextView title
            , FrameLayout titleLayout
            , View topView
            , TextView btnAcceptInvitation
            , TextView inputMask
            , TextView tvNotice
            , TextView btnJoin
            , TextView tvConversationName
            , TextView tvInviterName
            ) {
        // localFieldCount goes to ViewDataBinding unchanged; the subclass decides its value.
        super(bindingComponent, root, localFieldCount);
        // Stored as given with no null check, so the NonNull marks hold only if every argument is
        // non-null.
        this.btnBack = btnBack;
        this.etInput = etInput;
        this.ivOwnerAvatar = ivOwnerAvatar;
        this.ivInviterAvatar = ivInviterAvatar;
        this.ivCover = ivCover;
        this.ivBackgroundCover = ivBackgroundCover;
        this.btnChatInfo = btnChatInfo;
        this.btnImage = btnImage;
        this.btnSend = btnSend;
        this.ivTitleBackground = ivTitleBackground;
        this.llBottom = llBottom;
        this.rootLayout = rootLayout;
        this.invitationPanel = invitationPanel;
        this.joinPanel = joinPanel;
        this.messageList = messageList;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.titleLayout = titleLayout;
        this.topView = topView;
        this.btnAcceptInvitation = btnAcceptInvitation;
        this.inputMask = inputMask;
        this.tvNotice = tvNotice;
        this.btnJoin = btnJoin;
        this.tvConversationName = tvConversationName;
        // Adding a view means a new field, a new parameter and an assignment here, and every
        // subclass call of this constructor must change too.
        this.tvInviterName = tvInviterName;
    }
}
