/*
 * Wraps an inflated item_write_comment_image view tree and exposes its image, progress, retry and
 * delete views as fields. bind() checks the root's layout marker tag. The constructor then looks
 * the four views up by id, clears that marker and marks itself dirty. No values are bound, so
 * executeBindings() only clears the dirty flag that invalidateAll() and hasPendingBindings()
 * share.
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
import android.widget.ProgressBar;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_write_comment_image.
 */
public class ItemWriteCommentImageBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings() creates no nested
     * bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings() fills. Slot 0 is the root, so
     * four ids need an array of 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.progress_view, 2);
        sViewsWithIds.put(R.id.retry_view, 3);
        sViewsWithIds.put(R.id.delete_view, 4);
    }
    // views
    @NonNull
    public final TextView deleteView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final TextView retryView;
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts at -1 (all bits set), so hasPendingBindings() is true even before the constructor's
     * invalidateAll() runs. A value of 0 means there is nothing to bind.
     */
    private long mDirtyFlags = -1;

    public ItemWriteCommentImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root and puts into each slot the view whose id sViewsWithIds maps
        // there. If a view has a type other than the one listed, its cast below throws
        // ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.deleteView = (TextView) bindings[4];
        this.imageView = (ImageView) bindings[1];
        this.progressView = (ProgressBar) bindings[2];
        this.retryView = (TextView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's marker tag once lookup is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps writes from any thread consistent with the read in hasPendingBindings().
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
    public static ItemWriteCommentImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Because the comparison starts from the literal, a null tag fails the check instead of
        // throwing NullPointerException. A view that lacks this layout's marker also ends in
        // RuntimeException.
        if (!"layout/item_write_comment_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWriteCommentImageBinding(bindingComponent, view);
    }
}
