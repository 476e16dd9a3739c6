/*
 * Gives typed access to the views of one image block in a blog post. The root is a FrameLayout
 * holding a RelativeLayout container with a SubsamplingScaleImageView. The constructor maps the
 * tree into three slots, casts the container and image into final fields, and stores this binding
 * on the root. It then requests a pass. Since no variables are bound, that pass only clears
 * mDirtyFlags, and loading the image into contentImage is left to the callers.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_content_image.
 */
public class ItemBlogContentImageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_container, 1);
        // The container is registered before the image, so it takes index 1 and the image index 2;
        // the constructor's casts depend on this order.
        sViewsWithIds.put(R.id.content_image, 2);
    }
    // views
    @NonNull
    public final SubsamplingScaleImageView contentImage;
    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemBlogContentImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The casts rely on the layout types: index 2 must be a SubsamplingScaleImageView and
        // index 1 a RelativeLayout, or construction throws a ClassCastException.
        this.contentImage = (SubsamplingScaleImageView) bindings[2];
        this.imageContainer = (RelativeLayout) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root was checked by its tag in bind; the tag is cleared here now that mapping has
        // used it.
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
            // No variables exist, so the only effect is hasPendingBindings returning false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogContentImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An exact string match on the root tag guards against binding a view from some other
        // layout; a failed check throws before any cast runs.
        if (!"layout/item_blog_content_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogContentImageBinding(bindingComponent, view);
    }
}
