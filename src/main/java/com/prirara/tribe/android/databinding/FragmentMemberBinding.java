/*
 * Gives a member-results fragment direct access to its pull-to-refresh layout, RecyclerView and
 * the empty-state text shown when nothing is found. bind() validates the root's marker tag; the
 * constructor finds the three views by id into a four-slot array, casts them into fields, clears
 * the marker and requests the first rebind. The dirty bit lives under the instance lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it without
 * touching any view.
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
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_member: the member results in a refresh layout, and the view shown when
 * there are none. It has no variables.
 */
public class FragmentMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
    }
    // views
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public FragmentMemberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, refresh_layout 1, recycler_view 2, empty_view 3; the fields
        // read them in reverse, each cast using its own index.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.emptyView = (TextView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the requested rebind sees every field set; afterwards mDirtyFlags is 0x1,
        // not -1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, because there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the same lock invalidateAll uses, so an invalidation cannot
            // slip between a read and the reset.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or non-marker tag fails equals, and the exception message shows the tag actually
        // found.
        if (!"layout/fragment_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMemberBinding(bindingComponent, view);
    }
}
