/*
 * Ties the main screen's drawer root to its top bar, feed list, sticky header and an included
 * layout, whose own binding is exposed as content. bind() checks the layout marker before the
 * constructor runs. The constructor maps five slots and wraps slot 1 with LayoutMainBinding.bind
 * instead of casting it. Only then does it register the binding and request a rebind. No variables
 * are bound here, so executing bindings resets the flag and does nothing else.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_main. It has no variables and exposes 5 views.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // content names the include's root view, so its slot holds a plain View that the
        // constructor hands on to the nested binding.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.feed_recycler_view, 3);
        sViewsWithIds.put(R.id.sticky_header, 4);
    }
    // views
    @NonNull
    public final LayoutMainBinding content;
    @NonNull
    public final FrameLayout topBar;
    @NonNull
    public final RecyclerView feedRecyclerView;
    @NonNull
    public final FrameLayout stickyHeader;
    @NonNull
    public final DrawerLayout drawerLayout;

    private long mDirtyFlags = -1;

    public ActivityMainBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Slot 1 is passed on as a View and wrapped by LayoutMainBinding.bind with the same
        // component, so content gives typed access to the included layout.
        this.content = LayoutMainBinding.bind((View) bindings[1], bindingComponent);
        this.topBar = (FrameLayout) bindings[2];
        this.feedRecyclerView = (RecyclerView) bindings[3];
        this.stickyHeader = (FrameLayout) bindings[4];
        // The DrawerLayout is the root in slot 0, so its tag is cleared like the roots of the
        // other bindings.
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        setRootTag(root);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityMainBinding(bindingComponent, view);
    }
}
