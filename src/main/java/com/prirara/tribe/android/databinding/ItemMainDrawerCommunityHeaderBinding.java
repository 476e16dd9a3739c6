/*
 * Binds an item_main_drawer_community_header row whose only exposed child is indicator. indicator
 * is typed as a plain View, so any kind of view under that id casts without error. bind checks the
 * root marker before construction. The constructor maps a two-slot array, clears the marker on the
 * LinearLayout root, stores the binding on the root and marks it dirty.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.prirara.tribe.android.R;

/**
 * Binding for item_main_drawer_community_header. It has no variables and exposes 1 views.
 */
public class ItemMainDrawerCommunityHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.indicator, 1);
    }
    // views
    @NonNull
    public final View indicator;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Starts with all bits set, so the binding is dirty from the moment it is created.
     */
    private long mDirtyFlags = -1;

    public ItemMainDrawerCommunityHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.indicator = (View) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step. An invalidateAll that lands after the
        // lock is released sets the bit again and schedules another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMainDrawerCommunityHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws before a binding is built.
        if (!"layout/item_main_drawer_community_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ItemMainDrawerCommunityHeaderBinding(bindingComponent, view);
    }
}
