/*
 * Finds the seven views of activity_leaderboards that have ids in one mapBindings pass and exposes
 * them as typed fields. Binding passes do nothing but clear the single dirty bit, since there are
 * no variables.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.TabButtonGroup;

/**
 * Binding for activity_leaderboards: the community cover with a back button, the three tab buttons and
 * the pager of leaderboard pages. It has no variables.
 */
public class ActivityLeaderboardsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.tab_24_hours, 4);
        sViewsWithIds.put(R.id.tab_7_days, 5);
        sViewsWithIds.put(R.id.tab_hall_of_fame, 6);
        // view_pager takes the highest slot, 7, so the constructor asks for 8 entries.
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView backButton;
    /**
     * Declared among the public fields but private, so outside code reaches the root through
     * getRoot instead.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * The three tab buttons are TextViews, held apart from tabs, their TabButtonGroup, so each can
     * be used directly.
     */
    @NonNull
    public final TextView tab24Hours;
    @NonNull
    public final TextView tab7Days;
    @NonNull
    public final TextView tabHallOfFame;
    @NonNull
    public final TabButtonGroup tabs;
    @NonNull
    public final ViewPager viewPager;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ActivityLeaderboardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the root plus seven ids. A view whose class differs from its cast below makes
        // construction throw a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.backButton = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        // Assignment order does not matter, since each field reads its own fixed slot.
        this.tab24Hours = (TextView) bindings[4];
        this.tab7Days = (TextView) bindings[5];
        this.tabHallOfFame = (TextView) bindings[6];
        this.tabs = (TabButtonGroup) bindings[3];
        this.viewPager = (ViewPager) bindings[7];
        // Stores this binding on the root, so it can be found from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, because there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings clears the bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to views, so clearing the bit is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLeaderboardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal layout/activity_leaderboards_0. Any other tag, including null,
        // ends in a RuntimeException.
        if (!"layout/activity_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLeaderboardsBinding(bindingComponent, view);
    }
}
