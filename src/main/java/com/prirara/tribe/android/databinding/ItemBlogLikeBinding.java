/*
 * Gives typed access to the likes section of a blog post: a label, a RecyclerView of likes, a
 * "more" image and a divider under a LinearLayout root. The constructor maps the tree once into
 * five slots and casts each into a final field. It then stores this binding on the root and raises
 * the dirty flag. No variables are bound, so the pass that follows only clears mDirtyFlags, and
 * the adapter for rvLikes and the handling of ivMore are set up by the caller.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_blog_like.
 */
public class ItemBlogLikeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Indexes follow this order: tv_label 1, rv_likes 2, iv_more 3, divider 4; these shared id
        // names refer to this layout's own views.
        sViewsWithIds.put(R.id.tv_label, 1);
        sViewsWithIds.put(R.id.rv_likes, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final RecyclerView rvLikes;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemBlogLikeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the four mapped ids plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.ivMore = (ImageView) bindings[3];
        // Index 2 must hold a support-library RecyclerView; a different view type there makes this
        // cast throw.
        this.rvLikes = (RecyclerView) bindings[2];
        this.tvLabel = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit stands for the whole binding, since no variable has its own bit.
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
            // Clearing the flag ends the pass; nothing in the likes section is updated here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogLikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this exact marker is accepted; otherwise a RuntimeException
        // names the tag found, or "null".
        if (!"layout/item_blog_like_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogLikeBinding(bindingComponent, view);
    }
}
