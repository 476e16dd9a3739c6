/*
 * Wraps the splash layout so callers get the splash ImageView as a typed field. The constructor
 * maps the inflated tree into two slots, one for the root and one for the image, stores both, and
 * requests an initial rebind. bind() guards that entry point by checking the root's layout tag
 * first. With nothing to bind, the dirty bit only records that a rebind is pending.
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

import com.prirara.tribe.android.R;

/**
 * Binding for activity_splash. It has no variables and exposes the splash image.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.iv_splash, 1);
    }
    // views
    @NonNull
    public final ImageView ivSplash;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 2 must exceed the largest slot in sViewsWithIds: slot 0 is the root FrameLayout
        // and slot 1 is iv_splash.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.ivSplash = (ImageView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a binding pass through
        // requestRebind().
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, because no variables exist.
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
            // Only clears the flag, since there are no variables to push into views; after one
            // pass, hasPendingBindings() returns false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker. A null tag also fails, because
        // equals is called on the string literal.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
