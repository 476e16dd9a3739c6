/*
 * Exposes a paging feed row: a FrameLayout holding a ViewPager and a PageIndicatorView, plus the
 * LinearLayout root. mapBindings returns a four-slot array from the inflated tree, and the
 * constructor assigns each field from its slot. It then clears the root's layout tag, attaches
 * itself and requests a rebind. That rebind only clears the dirty flag, because no data flows
 * through this binding.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.PageIndicatorView;

/**
 * Binding for item_feed_super.
 */
public class ItemFeedSuperBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // pager_layout is slot 1, pager slot 2 and indicator slot 3; the casts in the constructor
        // read these same indices.
        sViewsWithIds.put(R.id.pager_layout, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }
    // views
    @NonNull
    public final PageIndicatorView indicator;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final FrameLayout pagerLayout;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemFeedSuperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots cover the root plus the three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // indicator must be a PageIndicatorView in the layout, or this cast throws.
        this.indicator = (PageIndicatorView) bindings[3];
        this.pager = (ViewPager) bindings[2];
        this.pagerLayout = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queued after all fields are set, so the pending rebind sees a complete object.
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
            // With nothing bound, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFeedSuperBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not tagged as an item_feed_super root, including one with a null tag, throws a
        // RuntimeException.
        if (!"layout/item_feed_super_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedSuperBinding(bindingComponent, view);
    }
}
