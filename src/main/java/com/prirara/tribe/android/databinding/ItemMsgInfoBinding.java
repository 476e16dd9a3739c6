/*
 * Exposes the single TextView of an item_msg_info row and keeps its FrameLayout root private. bind
 * verifies the layout marker tag, and then the constructor maps a two-slot array and clears the
 * marker. It also registers the binding on the root and requests a rebind that only resets the
 * dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_msg_info: a centered system line.
 */
public class ItemMsgInfoBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * text is the only id, so it takes slot 1 and the array size is 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text, 1);
    }

    @NonNull
    private final FrameLayout mBoundView0;

    @NonNull
    public final TextView text;

    private long mDirtyFlags = -1;

    public ItemMsgInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mBoundView0 = (FrameLayout) bindings[0];
        this.text = (TextView) bindings[1];
        // Cleared only after mapBindings has returned, because the mapping reads the root's tag.
        this.mBoundView0.setTag(null);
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
    public static ItemMsgInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares against the exact marker string; a null tag or another layout's tag throws.
        if (!"layout/item_msg_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgInfoBinding(bindingComponent, view);
    }
}
