/*
 * Holds a feed header's TextView and two ImageViews under a LinearLayout root, read from a
 * four-slot array that mapBindings builds from the inflated tree. The constructor assigns the
 * fields, clears the root's layout tag, attaches the binding to the root and queues a rebind.
 * Because nothing is bound, the queued executeBindings only resets the shared dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_feed_header.
 */
public class ItemFeedHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_hot takes slot 1, iv_big_image slot 2 and iv_small_image slot 3, matching the casts
        // in the constructor.
        sViewsWithIds.put(R.id.tv_hot, 1);
        sViewsWithIds.put(R.id.iv_big_image, 2);
        sViewsWithIds.put(R.id.iv_small_image, 3);
    }
    // views
    @NonNull
    public final ImageView ivBigImage;
    @NonNull
    public final ImageView ivSmallImage;
    @NonNull
    public final TextView tvHot;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemFeedHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three views with ids at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivBigImage = (ImageView) bindings[2];
        this.ivSmallImage = (ImageView) bindings[3];
        this.tvHot = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this the root's plain tag is null, so bind() on the same view throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which here does nothing but reset the flag set just above.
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
    public static ItemFeedHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout tag identifies item_feed_header; any other tag, including null, is rejected
        // before the ImageView casts could fail.
        if (!"layout/item_feed_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedHeaderBinding(bindingComponent, view);
    }
}
