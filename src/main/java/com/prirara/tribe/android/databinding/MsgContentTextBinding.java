/*
 * Wraps a layout whose root is a single TextView. The constructor asks mapBindings for one slot,
 * keeps that root in text, and ends with invalidateAll(), so the binding starts with a pending
 * rebind that executeBindings() clears.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class MsgContentTextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view needs a slot; only the root, in slot 0, is kept.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView text;
    private long mDirtyFlags = -1;

    public MsgContentTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views; the root is the only one
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.text = (TextView) bindings[0];
        // text is the root itself, so this clears the root's layout tag after mapBindings has read
        // it; a later bind() on the same view then throws.
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MsgContentTextBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only a view carrying exactly this tag is accepted; anything else, a null tag included,
        // throws RuntimeException.
        if (!"layout/item_msg_content_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgContentTextBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        // Requested after leaving the synchronized block, so no lock is held while the rebind is
        // scheduled.
        requestRebind();
    }

    // whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True from construction until executeBindings() first runs.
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
            // Zeroing is the whole effect, since this layout binds no variables.
            mDirtyFlags = 0;
        }
    }
}
