/*
 * Gives typed access to the thirty-four id-carrying views of the activity_personal layout plus its
 * CoordinatorLayout root, including the custom tab, reputation, role and relation widgets. bind()
 * confirms the view's layout tag, the constructor resolves every view from one slot array, and the
 * dirty-flag methods only record whether a rebind is pending, since no variables are bound. Unlike
 * the other bindings here, the root field is public, so callers can reach the CoordinatorLayout
 * directly.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRelationTextView;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;
import com.prirara.tribe.android.ui.widget.ReputationProgressView;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;

public class ActivityPersonalBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(R.id.gallery_layout, 3);
        sViewsWithIds.put(R.id.flow_image, 4);
        sViewsWithIds.put(R.id.flow_image2, 5);
        sViewsWithIds.put(R.id.rl_profile, 6);
        // Worked example: tv_follow maps to 7, so the constructor reads bindings[7] into tvFollow
        // as a MemberRelationTextView. Changing a number here without changing the matching index
        // there wires up the wrong view.
        sViewsWithIds.put(R.id.tv_follow, 7);
        sViewsWithIds.put(R.id.fl_edit, 8);
        sViewsWithIds.put(R.id.fl_chat, 9);
        sViewsWithIds.put(R.id.reputation_view, 10);
        sViewsWithIds.put(R.id.tv_reputation, 11);
        sViewsWithIds.put(R.id.rl_info, 12);
        sViewsWithIds.put(R.id.tv_bio, 13);
        sViewsWithIds.put(R.id.ll_number, 14);
        sViewsWithIds.put(R.id.tv_recommend, 15);
        sViewsWithIds.put(R.id.tv_like, 16);
        sViewsWithIds.put(R.id.tv_works, 17);
        sViewsWithIds.put(R.id.rl_fans, 18);
        sViewsWithIds.put(R.id.tv_fans, 19);
        sViewsWithIds.put(R.id.tv_fans_text, 20);
        sViewsWithIds.put(R.id.rl_follows, 21);
        sViewsWithIds.put(R.id.tv_follows, 22);
        sViewsWithIds.put(R.id.tv_follows_text, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.title_view, 25);
        sViewsWithIds.put(R.id.back, 26);
        sViewsWithIds.put(R.id.iv_settings, 27);
        sViewsWithIds.put(R.id.tab_layout, 28);
        sViewsWithIds.put(R.id.iv_avatar, 29);
        sViewsWithIds.put(R.id.ll_nickname, 30);
        sViewsWithIds.put(R.id.tv_nickname, 31);
        sViewsWithIds.put(R.id.iv_level, 32);
        sViewsWithIds.put(R.id.tv_role, 33);
        sViewsWithIds.put(R.id.view_pager, 34);
    }
    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView back;
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final FrameLayout flChat;
    @NonNull
    public final FrameLayout flEdit;
    @NonNull
    public final ImageView flowImage;
    @NonNull
    public final ImageView flowImage2;
    @NonNull
    public final FrameLayout galleryLayout;
    @NonNull
    public final ForegroundImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final TextView ivSettings;
    @NonNull
    public final LinearLayout llNickname;
    @NonNull
    public final LinearLayout llNumber;
    @NonNull
    public final ReputationProgressView reputationView;
    @NonNull
    public final RelativeLayout rlFans;
    @NonNull
    public final RelativeLayout rlFollows;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final LinearLayout rlProfile;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final RelativeLayout titleView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final TextView tvBio;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvFansText;
    @NonNull
    public final MemberRelationTextView tvFollow;
    @NonNull
    public final TextView tvFollows;
    @NonNull
    public final TextView tvFollowsText;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final TextView tvReputation;
    @NonNull
    public final MemberRoleTextView tvRole;
    @NonNull
    public final TextView tvWorks;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Every bit is set at first, so hasPendingBindings() stays true until the first
     * executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityPersonalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count must be one more than the largest slot in sViewsWithIds; with a smaller count,
        // bindings[34] for view_pager would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.back = (TextView) bindings[26];
        // Slot 0 is the root view itself; its tag is set to null once the views are mapped.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flChat = (FrameLayout) bindings[9];
        this.flEdit = (FrameLayout) bindings[8];
        this.flowImage = (ImageView) bindings[4];
        this.flowImage2 = (ImageView) bindings[5];
        this.galleryLayout = (FrameLayout) bindings[3];
        // Each cast assumes the layout declares that exact widget type at the id; a different type
        // throws ClassCastException during construction.
        this.ivAvatar = (ForegroundImageView) bindings[29];
        this.ivLevel = (ImageView) bindings[32];
        this.ivSettings = (TextView) bindings[27];
        this.llNickname = (LinearLayout) bindings[30];
        this.llNumber = (LinearLayout) bindings[14];
        this.reputationView = (ReputationProgressView) bindings[10];
        this.rlFans = (RelativeLayout) bindings[18];
        this.rlFollows = (RelativeLayout) bindings[21];
        this.rlInfo = (RelativeLayout) bindings[12];
        this.rlProfile = (LinearLayout) bindings[6];
        this.tabLayout = (SlidingTabLayout) bindings[28];
        this.titleView = (RelativeLayout) bindings[25];
        this.toolbar = (Toolbar) bindings[24];
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.tvBio = (TextView) bindings[13];
        this.tvFans = (TextView) bindings[19];
        this.tvFansText = (TextView) bindings[20];
        this.tvFollow = (MemberRelationTextView) bindings[7];
        this.tvFollows = (TextView) bindings[22];
        this.tvFollowsText = (TextView) bindings[23];
        this.tvLike = (TextView) bindings[16];
        this.tvNickname = (TextView) bindings[31];
        this.tvRecommend = (TextView) bindings[15];
        this.tvReputation = (TextView) bindings[11];
        this.tvRole = (MemberRoleTextView) bindings[33];
        this.tvWorks = (TextView) bindings[17];
        this.viewPager = (ViewPager) bindings[34];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty right away so that a first rebind pass is queued.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole binding because there are no variables to track separately.
            // requestRebind() below then asks the base class to schedule executeBindings().
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This read uses the same lock as invalidateAll() and executeBindings(), so the answer
            // reflects the latest write.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock means a concurrent invalidateAll() either lands before
        // the reset and is consumed, or lands after it and stays pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPersonalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted. Any other view, including one with
        // no tag, throws with the tag in the message.
        if (!"layout/activity_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityPersonalBinding(bindingComponent, view);
    }
}
