package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * Holds the item_member_no_more layout, whose only bound view is its root TextView.
 */
public class MemberNoMoreBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView noMoreText;
    /**
     * A value of -1 marks every bit dirty until invalidateAll() narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    public MemberNoMoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views; the root is the only one
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The count of 1 means only slot 0 exists. The root view itself must be a TextView, or
        // this cast throws.
        this.noMoreText = (TextView) bindings[0];
        this.noMoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MemberNoMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, or none, throws instead of binding a mismatched layout.
        if (!"layout/item_member_no_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MemberNoMoreBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    // whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags; this layout binds no variables
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
