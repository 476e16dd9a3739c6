/*
 * Binds a community label layout whose root view is itself the TextView exposed as label, and
 * otherwise tracks only the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

public class ItemCommunityLabelBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because no child ids are mapped; the only slot is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView label;

    /**
     * All bits are set at first; the constructor's invalidateAll() sets this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemCommunityLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Size 1: only the root, which is the TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.label = (TextView) bindings[0];
        // label is the root, so this clears the root's layout tag after mapping, and a second
        // bind() on it fails.
        this.label.setTag(null);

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
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCommunityLabelBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // Compared against exactly this string; null or any other tag throws.
        if (!"layout/item_community_label_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemCommunityLabelBinding(bindingComponent, layout);
    }
}
