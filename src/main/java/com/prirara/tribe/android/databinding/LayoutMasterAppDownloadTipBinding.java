/*
 * Wraps the single TextView of layout_master_app_download_tip. bind() checks the marker tag. The
 * constructor then takes the root from slot 0, clears its tag and schedules a rebind.
 * executeBindings() just resets the dirty flag that hasPendingBindings() reads.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for layout_master_app_download_tip, the text of the dialog that offers the master app.
 * Its only view is its root TextView.
 */
public class LayoutMasterAppDownloadTipBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is looked up by id, so only slot 0 exists.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * This field is private with no getter, so other classes reach this view only through
     * getRoot().
     */
    @NonNull
    private final TextView tipText;

    /**
     * Starts with all bits set, so the binding counts as pending before its first
     * executeBindings().
     */
    private long mDirtyFlags = -1;

    public LayoutMasterAppDownloadTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 covers only the root. Casting it to TextView throws ClassCastException if the
        // layout's root is another view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tipText = (TextView) bindings[0];
        this.tipText.setTag(null);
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LayoutMasterAppDownloadTipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag throws RuntimeException here instead of NullPointerException, because equals
        // is called on the literal.
        if (!"layout/layout_master_app_download_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMasterAppDownloadTipBinding(bindingComponent, view);
    }
}
