/*
 * Holds typed references to the rank, avatar, name, level and score views of a leaderboard row, so
 * callers set their contents directly. bind checks the root's layout marker and then calls the
 * constructor. The constructor maps the tree into a six-slot array, casts each slot, stores the
 * binding on the root view and schedules a rebind. executeBindings writes nothing to the views; it
 * only clears the dirty flag that hasPendingBindings reads.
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

/**
 * Binding for item_leaderboards, one member row: rank, avatar, name, level and score. It has no
 * variables.
 */
public class ItemLeaderboardsBinding extends ViewDataBinding {
    /**
     * Null because the layout has no nested layouts to bind as separate bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.rank_text, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.level_icon, 4);
        sViewsWithIds.put(R.id.stat_text, 5);
    }
    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView levelIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView rankText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView statText;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemLeaderboardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and the five mapped ids at 1 to 5. The casts below must use the
        // same slot numbers, for example name_text at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[2];
        this.levelIcon = (ImageView) bindings[4];
        this.nameText = (TextView) bindings[3];
        this.rankText = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        this.statText = (TextView) bindings[5];
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write consistent with the read in hasPendingBindings and the clear
        // in executeBindings, which may be called from different threads.
        synchronized (this) {
            // 0x1 is the only flag bit, because there are no variables to track.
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLeaderboardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag, or a tag from another layout, fails the comparison and throws, so only a
        // view inflated from item_leaderboards gets through.
        if (!"layout/item_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderboardsBinding(bindingComponent, view);
    }
}
