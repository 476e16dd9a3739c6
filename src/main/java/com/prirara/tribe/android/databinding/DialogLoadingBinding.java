/*
 * Gives callers the MaterialProgressBar of dialog_loading through a field. No root field is kept
 * and no included-layout table exists, so null is passed for includes. bind checks the root's
 * marker tag. The constructor has mapBindings fill a two-slot array, casts slot 1, and clears the
 * tag through the root argument itself. The dirty flag only records whether a rebind pass is due,
 * since no variables are bound.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import com.prirara.tribe.android.R;

/**
 * Binding for dialog_loading.
 */
public class DialogLoadingBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // progress_bar takes slot 1; slot 0 is the root, hence the array size of 2.
        sViewsWithIds.put(R.id.progress_bar, 1);
    }
    // views
    @NonNull
    public final MaterialProgressBar progressBar;

    private long mDirtyFlags = -1L;

    public DialogLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 still receives the root even though no field keeps it; the cast below needs
        // progress_bar to be a MaterialProgressBar or subclass, or a ClassCastException ends
        // construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.progressBar = (MaterialProgressBar) bindings[1];
        // Clearing the tag removes the dialog_loading marker, so a second bind on the same root
        // throws.
        root.setTag(null);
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
            // Nothing is bound, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLoadingBinding(bindingComponent, view);
    }
}
