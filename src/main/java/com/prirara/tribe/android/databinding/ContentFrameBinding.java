/*
 * Binds item_blog_content_frame, a LinearLayout root holding one FrameLayout that callers reach as
 * contentFrame. bind rejects any view whose tag is not this layout's marker. The constructor then
 * maps the root and the frame into a two-slot array before casting them. With no variables,
 * invalidateAll, hasPendingBindings and executeBindings only move the dirty flag between set and
 * clear.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_content_frame.
 */
public class ContentFrameBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // content_frame gets slot 1 after the root at slot 0; the cast at slot 1 requires that
        // view to be a FrameLayout or a subclass.
        sViewsWithIds.put(R.id.content_frame, 1);
    }
    // views
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ContentFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.contentFrame = (FrameLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker checked in bind, so binding the
        // same root a second time would throw.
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
        // There are no expressions to evaluate, so a rebind pass only marks the binding clean, and
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ContentFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_blog_content_frame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ContentFrameBinding(bindingComponent, view);
    }
}
