/*
 * Wraps fragment_search_result: a LinearLayout root holding a SlidingTabLayout above a ViewPager,
 * both exposed as fields. mapBindings returns 3 slots, which the constructor casts to the root,
 * the tab layout and the pager. It then attaches itself to the root and calls invalidateAll.
 * invalidateAll and executeBindings share mDirtyFlags under the instance lock: the first sets it
 * and requests a rebind, the second zeroes it. Wiring the tabs to the pager is left to callers.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;

/**
 * Binding for fragment_search_result: the result tabs over their pager. It has no variables.
 */
public class FragmentSearchResultBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.tab_layout, 1);
        // The pager takes slot 2, the last slot under the count of 3 used in the constructor.
        sViewsWithIds.put(R.id.view_pager, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 3 is the root plus tab layout plus pager; raising the number of ids means raising
        // this count too.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        // Field order does not matter, since every value comes from the finished array.
        this.tabLayout = (SlidingTabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        // Attaches this binding to the root, so the library can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, because there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until a pass runs; a fresh binding starts with all bits set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole pass is this reset under the lock.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root bound once already has a null tag from the constructor, so calling bind() on it
        // again throws.
        if (!"layout/fragment_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchResultBinding(bindingComponent, view);
    }
}
