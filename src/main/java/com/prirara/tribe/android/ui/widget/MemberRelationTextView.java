/*
 * Shows a follow-relation button for another member. bind() stores the member id and both flags,
 * then updateView() picks one of three looks (follow, followed, friend) or hides the view. The
 * view hides itself when its context is not a MagicTribeView or when the bound id equals the id of
 * the member held by that page context.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;
import com.prirara.tribe.android.util.DisplayUtil;

/**
 * 用户关注关系 View
 */
public class MemberRelationTextView extends DrawableBoundsTextView {
    // 关注
    private boolean isFollowed;
    // 朋友
    private boolean isFriend;
    /**
     * Compared with the page context's member id to decide whether the view is hidden.
     */
    private String memberId;

    public MemberRelationTextView(Context context) {
        super(context);
    }

    public MemberRelationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberRelationTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call redraws from the new values, so the same view can be bound again with a different
     * member or state.
     */
    public void bind(String memberId, boolean followed, boolean friend) {
        this.memberId = memberId;
        this.isFollowed = followed;
        this.isFriend = friend;
        updateView();
    }

    /**
     * Each shown branch sets visibility, text, icon size, icon, background, icon gap and padding,
     * so a state change leaves nothing from the previous look; isFriend is only read when
     * isFollowed is true.
     */
    private void updateView() {
        if (!(getContext() instanceof MagicTribeView)) {
            reset();
        } else if (TextUtils.equals(((MagicTribeView) getContext()).getPageContext().getMember().id, memberId)) {
            reset();
        } else {
            if (!isFollowed) {
                setVisibility(View.VISIBLE);
                setText(R.string.follow);
                setDrawableWidth(DisplayUtil.dp2px(14));
                setDrawableHeight(DisplayUtil.dp2px(14));
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_personal_add, 0, 0, 0);
                setBackgroundResource(R.drawable.sel_bg_member_follow);
                setCompoundDrawablePadding(DisplayUtil.dp2px(3));
                setPadding(DisplayUtil.dp2px(11), DisplayUtil.dp2px(7), DisplayUtil.dp2px(12), DisplayUtil.dp2px(7));
            } else {
                // Followed but not a friend: icon only with no text, a larger 18dp icon and no
                // icon gap.
                if (!isFriend) {
                    setVisibility(View.VISIBLE);
                    setText(null);
                    setDrawableWidth(DisplayUtil.dp2px(18));
                    setDrawableHeight(DisplayUtil.dp2px(18));
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_personal_follow, 0, 0, 0);
                    setBackgroundResource(R.drawable.sel_bg_member_followed);
                    setCompoundDrawablePadding(0);
                    setPadding(DisplayUtil.dp2px(8), DisplayUtil.dp2px(5), DisplayUtil.dp2px(7), DisplayUtil.dp2px(5));
                } else {
                    setVisibility(View.VISIBLE);
                    setText(R.string.friend);
                    setDrawableWidth(DisplayUtil.dp2px(17));
                    setDrawableHeight(DisplayUtil.dp2px(17));
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_personal_friends, 0, 0, 0);
                    setBackgroundResource(R.drawable.sel_bg_member_friend);
                    setCompoundDrawablePadding(DisplayUtil.dp2px(3));
                    setPadding(DisplayUtil.dp2px(9), DisplayUtil.dp2px(5), DisplayUtil.dp2px(11), DisplayUtil.dp2px(5));
                }
            }
        }
    }

    /**
     * Clears text and background and hides the view; the compound drawable is left as it is.
     */
    private void reset() {
        setVisibility(View.GONE);
        setText(null);
        setBackground(null);
    }
}
