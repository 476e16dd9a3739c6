/*
 * Exposes the fragment container FrameLayout of the feed screen, looked up once when the binding
 * is built. bind() accepts only a root tagged with the layout marker; the constructor then finds
 * the container in slot 1, clears that marker and requests a first rebind. The dirty bit is
 * guarded by the instance lock, and executeBindings merely clears it, as nothing in the layout is
 * bound to data.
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
 * Binding for activity_feed.
 */
public class FeedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_container, 1);
    }
    // views
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public FeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root FrameLayout at 0 and fragment_container, also a FrameLayout, at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit under the lock, then requestRebind asks the base class to
            // schedule executeBindings.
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
    public static FeedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedBinding(bindingComponent, view);
    }
}
