/*
 * Wraps a layout_click_tip view tree: a FrameLayout root holding two views reached by id. bind()
 * verifies the root's marker tag before the constructor maps the views, clears that tag, attaches
 * the binding to the root and schedules a rebind. With no variables, a rebind only resets
 * mDirtyFlags.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

/**
 * Holds the two circles of the layout_click_tip layout that PulseAnimator animates.
 */
public class LayoutClickTipBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots for mapBindings(): the root takes 0, ripple_view 1 and pulse_view 2, hence the array
     * size of 3 below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ripple_view, 1);
        sViewsWithIds.put(R.id.pulse_view, 2);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final View rippleView;
    @NonNull
    public final View pulseView;
    /**
     * All bits are set at first, so hasPendingBindings() reports pending work. invalidateAll()
     * narrows the value to 0x1 and executeBindings() clears it to 0.
     */
    private long mDirtyFlags = -1;

    public LayoutClickTipBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the layout marker once the views are mapped.
        this.rootLayout.setTag(null);
        this.rippleView = (View) bindings[1];
        this.pulseView = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static LayoutClickTipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws RuntimeException. Calling equals on the literal avoids a
        // NullPointerException when the tag is null.
        if (!"layout/layout_click_tip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutClickTipBinding(bindingComponent, view);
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
        // Nothing is applied to the views, so a pending rebind just clears the flag and
        // hasPendingBindings() turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
