/*
 * Binds an inflated fragment_onboarding_member tree and exposes its single RecyclerView; the
 * FrameLayout root stays private. The constructor asks mapBindings for 2 slots, root and list,
 * assigns them by index, clears the root's marker tag and starts the binding dirty. invalidateAll
 * and executeBindings share mDirtyFlags under the instance lock: one sets bit 0x1 and requests a
 * rebind, the other zeroes it. With no variables, a rebind pass only clears the pending state.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.prirara.tribe.android.R;

/**
 * Binding for fragment_onboarding_member. It has no variables and exposes 1 views.
 */
public class FragmentOnboardingMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the list's id to slot 1; the array from mapBindings must be at least 2 long to hold
        // it.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 leaves every bit set, so hasPendingBindings is true before any pass runs.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingMemberBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        // The casts must match the view classes in the layout, or construction fails with a
        // ClassCastException.
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // After this the root no longer carries the marker that bind() checks.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The layout has no variables to give their own bits, so bit 0x1 alone marks a pending
            // pass.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock, so an invalidateAll racing this pass either lands before the
            // reset or leaves the flag set after it.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOnboardingMemberBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any root whose plain tag is not this layout's marker, for example a view already
        // wrapped by this constructor.
        if (!"layout/fragment_onboarding_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.FragmentOnboardingMemberBinding(bindingComponent, view);
    }
}
