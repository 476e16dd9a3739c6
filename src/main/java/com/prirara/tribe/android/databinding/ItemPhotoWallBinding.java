/*
 * Gives typed access to the photo and status image views of item_photo_wall, whose root is a
 * FrameLayout. bind verifies the layout tag. The constructor then maps the views into a three-slot
 * array, clears the root tag and requests a first rebind. No variables exist, so executeBindings
 * only resets the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_photo_wall: one wall photo and its select mark.
 */
public class ItemPhotoWallBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the photo and slot 2 the status mark; slot 0 belongs to the root.
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.iv_status, 2);
    }

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    private final FrameLayout mBoundView0;

    private long mDirtyFlags = -1;

    public ItemPhotoWallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPhoto = (ImageView) bindings[1];
        this.ivStatus = (ImageView) bindings[2];
        this.mBoundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag checked by bind; setRootTag next links this binding to the root.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until the next executeBindings.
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
            // Nothing is copied first; resetting to 0 is all a rebind does here, and it makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPhotoWallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, so bind must be given the
        // inflated root.
        if (!"layout/item_photo_wall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPhotoWallBinding(bindingComponent, view);
    }
}
