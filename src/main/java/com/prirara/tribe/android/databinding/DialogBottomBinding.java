/*
 * Exposes the title, item container and cancel row of the dialog_bottom layout as public fields,
 * while the LinearLayout root stays private. bind checks the root's marker tag and then constructs
 * the binding. The constructor has mapBindings fill a four-slot array and casts the slots. The
 * layout declares no variables, so the dirty flag only records whether a rebind pass is still due.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Holds the views of the dialog_bottom layout: a title, the item list and the cancel row.
 */
public class DialogBottomBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // tv_title, ll_container and tv_cancel take slots 1 to 3 after the root at slot 0, hence
        // the array size of 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.ll_container, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvCancel;
    private long mDirtyFlags = -1;

    public DialogBottomBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Removing the dialog_bottom marker from the root means bind can no longer accept this
        // view, which keeps one binding per inflated root.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.llContainer = (LinearLayout) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind; until that pass runs, hasPendingBindings stays
        // true.
        invalidateAll();
    }

    @NonNull
    public static DialogBottomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Tag mismatch throws before construction, so a wrong or null tag never reaches the casts
        // in the constructor.
        if (!"layout/dialog_bottom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBottomBinding(bindingComponent, view);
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
}
