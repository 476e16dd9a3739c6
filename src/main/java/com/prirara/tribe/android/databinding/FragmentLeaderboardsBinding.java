/*
 * Exposes the single RecyclerView of one leaderboard page inside a FrameLayout root. bind() checks
 * the root's marker tag, then the constructor finds the list into slot 1, clears the marker,
 * records the binding on the root and requests a rebind. Pending work is tracked by one bit under
 * the instance lock; executeBindings only clears it, having no variables to apply.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

/**
 * Binding for fragment_leaderboards, one leaderboard page: a single list. It has no variables.
 */
public class FragmentLeaderboardsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentLeaderboardsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the FrameLayout root at 0 and recycler_view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned; it overwrites the initial -1 with 0x1 and
        // schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
            // Resetting under the lock makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLeaderboardsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a null or different tag, so a root already bound, whose tag was cleared,
        // cannot be bound again.
        if (!"layout/fragment_leaderboards_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeaderboardsBinding(bindingComponent, view);
    }
}
