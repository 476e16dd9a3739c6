/*
 * Binds a community join item whose TextView field vCover sits inside a RelativeLayout root.
 * bind() checks the layout tag and builds the binding. The constructor maps two slots, clears the
 * root tag, attaches itself and calls invalidateAll(). From then on, invalidateAll(),
 * hasPendingBindings() and executeBindings() keep mDirtyFlags under the instance lock.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

/**
 * Holds item_community_join with its single "find more" text inside a RelativeLayout.
 */
public class ItemCommunityJoinBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // v_cover takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.v_cover, 1);
    }

    @NonNull
    private final RelativeLayout mBoundView0;

    @NonNull
    public final TextView vCover;

    /**
     * All bits set at first; the constructor's invalidateAll() replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemCommunityJoinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Two slots: the root plus one mapped id.
        Object[] bindings = mapBindings(bindingComponent, root, 2,
                sIncludes, sViewsWithIds);

        this.mBoundView0 = (RelativeLayout) bindings[0];
        // After mapping, the root loses its layout tag, so calling bind() on this view again would
        // throw.
        this.mBoundView0.setTag(null);

        // Cast to TextView; a different view type at that id throws ClassCastException.
        this.vCover = (TextView) bindings[1];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock; requestRebind() follows outside it.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means work is pending, as it is right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Resets the flags to 0; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCommunityJoinBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag passes; a null tag fails too.
        if (!"layout/item_community_join_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemCommunityJoinBinding(bindingComponent, layout);
    }
}
