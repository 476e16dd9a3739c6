/*
 * Exposes a LinearLayout and two EditTexts, looked up by id, from a layout_write_blog_link tree
 * whose FrameLayout root stays private. bind() verifies the marker tag. The constructor then maps
 * the views into four slots, clears the root tag, attaches itself to the root and schedules a
 * rebind. Nothing is bound from variables, so the only state is the dirty flag shared by
 * invalidateAll(), hasPendingBindings() and executeBindings().
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.prirara.tribe.android.R;

/**
 * Binding for layout_write_blog_link.
 */
public class LayoutWriteBlogLinkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids map to slots 1 to 3 and the root to 0, so mapBindings() gets size 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.link_container, 1);
        sViewsWithIds.put(R.id.link_title, 2);
        sViewsWithIds.put(R.id.link_url, 3);
    }
    // views
    @NonNull
    public final LinearLayout linkContainer;
    @NonNull
    public final EditText linkTitle;
    @NonNull
    public final EditText linkUrl;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public LayoutWriteBlogLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below expects the view under that id to have the listed class and throws
        // ClassCastException otherwise.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.linkContainer = (LinearLayout) bindings[1];
        this.linkTitle = (EditText) bindings[2];
        this.linkUrl = (EditText) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the marker tag after lookup, so the root no longer carries it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write consistent with hasPendingBindings() and executeBindings()
            // on other threads.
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
    public static LayoutWriteBlogLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails the literal-first comparison and throws like any other mismatch.
        if (!"layout/layout_write_blog_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutWriteBlogLinkBinding(bindingComponent, view);
    }
}
