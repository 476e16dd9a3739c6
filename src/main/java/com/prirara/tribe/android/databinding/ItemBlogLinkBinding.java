/*
 * Holds typed references to the views of one blog-link row. It builds them by mapping the inflated
 * root and its views with ids into a three-slot array. After construction, or after bind(), the
 * rebind methods track only a single dirty bit. No variables are bound, so executeBindings writes
 * nothing to the views.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_link.
 */
public class ItemBlogLinkBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The value is the slot in the mapBindings array, so 1 and 2 must match the bindings[1]
        // and bindings[2] casts in the constructor.
        sViewsWithIds.put(R.id.link_label, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    // views
    @NonNull
    public final TextView linkLabel;
    @NonNull
    public final TextView title;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemBlogLinkBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 3 covers the root at slot 0 plus the two views with ids. The size must exceed the
        // largest slot number, or a mapped view would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linkLabel = (TextView) bindings[1];
        this.title = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag after mapping means a second bind() on the same view
        // finds a null tag and throws.
        this.mboundView0.setTag(null);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogLinkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails here, because equals is called on the string literal rather than
        // on the tag.
        if (!"layout/item_blog_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogLinkBinding(bindingComponent, view);
    }
}
