/*
 * Gives typed access to the activity_post_leaderboard layout: a title background image, back and
 * title text, a SlidingTabLayout and a ViewPager, all under a private LinearLayout root. bind()
 * checks the layout tag, and the constructor picks the five id-carrying views out of a six-slot
 * array. invalidateAll() queues a rebind, which only clears the dirty flag because nothing is
 * bound.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;

public class ActivityPostLeaderboardBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_title_background, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    // views
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final ForegroundImageView ivTitleBackground;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Every bit is set at first, so a rebind counts as pending before the first executeBindings().
     */
    private long mDirtyFlags = -1;

    public ActivityPostLeaderboardBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBack = (TextView) bindings[2];
        this.ivTitleBackground = (ForegroundImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (SlidingTabLayout) bindings[4];
        this.tvTitle = (TextView) bindings[3];
        this.viewPager = (ViewPager) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the whole binding dirty, as there are no variables to track
            // individually.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps an invalidateAll() from another
        // thread from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPostLeaderboardBinding bind(@NonNull View view,
            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws with the tag that was found, rather than casting
        // views from another layout.
        if (!"layout/activity_post_leaderboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityPostLeaderboardBinding(
                bindingComponent, view);
    }
}
