/*
 * Exposes the name, subtitle, stat text, level icon and ReputationProgressView of a
 * layout_leaderboards tree so callers can set them directly. bind() rejects views whose tag is not
 * this layout's marker. The constructor then maps the five views into a 6-slot array, attaches
 * itself to the root and schedules a rebind. executeBindings() only clears mDirtyFlags, so
 * hasPendingBindings() turns false after the first pass.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.ReputationProgressView;

/**
 * Binding for layout_leaderboards, the details under one of the top three avatars. It has no
 * variables.
 */
public class LayoutLeaderboardsBinding extends ViewDataBinding {
    /**
     * Null because no layouts are included, so mapBindings() has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
        sViewsWithIds.put(R.id.reputation_view, 3);
        sViewsWithIds.put(R.id.level_icon, 4);
        sViewsWithIds.put(R.id.stat_text, 5);
    }
    // views
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ReputationProgressView reputationView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statText;
    @NonNull
    public final TextView subtitleText;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public LayoutLeaderboardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus five ids. If a view under one of these ids has a different
        // class, the matching cast below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.levelIcon = (ImageView) bindings[4];
        this.nameText = (TextView) bindings[1];
        this.reputationView = (ReputationProgressView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        this.statText = (TextView) bindings[5];
        this.subtitleText = (TextView) bindings[2];
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, because there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings() on a later pass instead of binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings() has run once after the last
            // invalidateAll().
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutLeaderboardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails the literal-first equals without a NullPointerException and throws like
        // any other mismatch.
        if (!"layout/layout_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLeaderboardsBinding(bindingComponent, view);
    }
}
