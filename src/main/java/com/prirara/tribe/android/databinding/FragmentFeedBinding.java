/*
 * Gives the feed fragment direct access to its pull-to-refresh layout, RecyclerView and two
 * empty-state views, one for an empty feed and one for an empty search. bind() requires the root's
 * marker tag; the constructor then finds the four views by id into a five-slot array, casts them
 * into fields and clears the marker. A single dirty bit under the instance lock is set at
 * construction and cleared by executeBindings, which writes no views because nothing is bound to
 * data.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.prirara.tribe.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_feed.
 */
public class FragmentFeedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot order is refresh_layout 1, recycler_view 2, empty_view 3, search_empty_view 4; slot
        // 0 is the root.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.search_empty_view, 4);
    }
    // views
    @NonNull
    public final View emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final View searchEmptyView;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public FragmentFeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots; the fields read 3, 2, 1 and 4, and the two empty views are cast only to
        // View, so any view type is accepted at those ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.emptyView = (View) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.searchEmptyView = (View) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit to 0x1 and requests the first rebind once every field holds its view.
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
    public static FragmentFeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the exact marker string, or with a null tag, is rejected here.
        if (!"layout/fragment_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedBinding(bindingComponent, view);
    }
}
