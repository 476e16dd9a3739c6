/*
 * Exposes the spinner and the cancel and OK text views of dialog_like_layout, keeping the
 * LinearLayout root private. bind checks the root's marker tag before constructing. The
 * constructor has mapBindings fill a four-slot array and casts each slot. Since no variables
 * exist, executeBindings only resets the dirty flag that invalidateAll and the initial -1 leave
 * set.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for dialog_like_layout.
 */
public class DialogLikeLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The spinner takes slot 1, cancel slot 2 and OK slot 3; the root at slot 0 makes the
        // array size 4.
        sViewsWithIds.put(R.id.spinner, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_ok, 3);
    }
    // views
    @NonNull
    public final Spinner spinner;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public DialogLikeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.spinner = (Spinner) bindings[1];
        this.tvCancel = (TextView) bindings[2];
        this.tvOk = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the dialog_like_layout marker, so binding this
        // root again throws.
        this.mboundView0.setTag(null);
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
            // For example, the flag is -1 at construction, 1 after invalidateAll and 0 after
            // executeBindings; only the 0 case returns false.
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
    public static DialogLikeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag throws here, so the casts in the constructor only run on a view
        // marked as this layout.
        if (!"layout/dialog_like_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLikeLayoutBinding(bindingComponent, view);
    }
}
