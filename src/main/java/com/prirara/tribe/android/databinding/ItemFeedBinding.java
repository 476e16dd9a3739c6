/*
 * Collects the seventeen views with ids in a feed post row, among them ImageViews, TextViews, a
 * MemberRoleTextView, a SampleCoverVideo, a LottieAnimationView and a FrameLayout, plus the
 * LinearLayout root. mapBindings walks the inflated tree once and returns an 18-slot array, and
 * the constructor reads each field from its slot number. executeBindings writes no data, so these
 * views keep whatever content is set on them directly through the public fields. The root stays
 * private and only loses its layout tag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;
import com.prirara.tribe.android.ui.widget.SampleCoverVideo;

/**
 * Binding for item_feed.
 */
public class ItemFeedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is a slot in the array mapBindings returns, and the constructor's casts
        // depend on them. For example, fl_share at 17 is read as bindings[17]. The field's
        // declared type, not the id name, decides the cast.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.tv_role, 3);
        sViewsWithIds.put(R.id.iv_level, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.iv_rank, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.tv_content, 8);
        sViewsWithIds.put(R.id.fl_media_container, 9);
        sViewsWithIds.put(R.id.iv_blog, 10);
        sViewsWithIds.put(R.id.scv_video, 11);
        sViewsWithIds.put(R.id.bg_mask, 12);
        sViewsWithIds.put(R.id.tv_link, 13);
        sViewsWithIds.put(R.id.tv_like, 14);
        sViewsWithIds.put(R.id.v_like_anim, 15);
        sViewsWithIds.put(R.id.tv_comment, 16);
        sViewsWithIds.put(R.id.fl_share, 17);
    }
    // views
    @NonNull
    public final View bgMask;
    @NonNull
    public final FrameLayout flMediaContainer;
    @NonNull
    public final TextView flShare;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivBlog;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final ImageView ivRank;
    @NonNull
    public final SampleCoverVideo scvVideo;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvLink;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final MemberRoleTextView tvRole;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LottieAnimationView vLikeAnim;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 18 is slot 0 for the root plus seventeen views with ids, one more than the largest slot
        // number, 17. Any smaller size leaves slot 17 outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.bgMask = (View) bindings[12];
        this.flMediaContainer = (FrameLayout) bindings[9];
        // The fl_share view is cast to TextView, so the layout view with that id must be a
        // TextView or a subclass, or construction fails with ClassCastException.
        this.flShare = (TextView) bindings[17];
        this.ivAvatar = (ImageView) bindings[1];
        this.ivBlog = (ImageView) bindings[10];
        this.ivLevel = (ImageView) bindings[4];
        this.ivRank = (ImageView) bindings[6];
        // The view with id scv_video must be a SampleCoverVideo, or this cast throws.
        this.scvVideo = (SampleCoverVideo) bindings[11];
        this.tvComment = (TextView) bindings[16];
        this.tvContent = (TextView) bindings[8];
        this.tvLike = (TextView) bindings[14];
        this.tvLink = (TextView) bindings[13];
        this.tvNickname = (TextView) bindings[2];
        // tv_role is cast to MemberRoleTextView, so a plain TextView with that id in the layout
        // would make construction throw.
        this.tvRole = (MemberRoleTextView) bindings[3];
        this.tvTime = (TextView) bindings[5];
        this.tvTitle = (TextView) bindings[7];
        // v_like_anim must be a LottieAnimationView for this cast to succeed.
        this.vLikeAnim = (LottieAnimationView) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag after mapping means bind() can't wrap this inflated view
        // a second time.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Every field is assigned by this point, so the rebind it schedules sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, starting from the constructor's -1 until
            // executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound variables there is nothing to write to the seventeen views; clearing
            // the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_feed passes. Any other tag, including null, throws a
        // RuntimeException before construction.
        if (!"layout/item_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedBinding(bindingComponent, view);
    }
}
