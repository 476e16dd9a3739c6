/*
 * Holds one cell of a paged feed item: an ImageView and three TextViews for title, praise and
 * comment, under a LinearLayout root. mapBindings fills a five-slot array from the inflated tree,
 * with the root at slot 0. The constructor casts each slot into its field before untagging the
 * root and queuing a rebind. The rebind methods share one dirty flag under the instance lock, and
 * executeBindings only clears it.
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
 * Binding for item_feed_super_cell.
 */
public class ItemFeedSuperCellBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // image takes slot 1, title 2, praise 3 and comment 4. The constructor assigns fields in a
        // different order but by these same indices.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.praise, 3);
        sViewsWithIds.put(R.id.comment, 4);
    }
    // views
    @NonNull
    public final TextView comment;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView praise;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemFeedSuperCellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 plus the four views with ids at 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.comment = (TextView) bindings[4];
        this.image = (ImageView) bindings[1];
        this.praise = (TextView) bindings[3];
        this.title = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, so bind() can wrap each inflated cell
        // only once.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one flag bit; requestRebind then schedules executeBindings, which resets
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending whenever the flag is nonzero, from construction until the first rebind pass.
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
    public static ItemFeedSuperCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged as item_feed_super_cell passes; a null or foreign tag throws before
        // any field cast.
        if (!"layout/item_feed_super_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedSuperCellBinding(bindingComponent, view);
    }
}
