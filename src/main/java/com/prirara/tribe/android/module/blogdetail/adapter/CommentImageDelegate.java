/*
 * Renders an image block inside a comment on top of the generic BindingItemBinder. getLayoutId
 * supplies the layout, and createHolder casts the inflated binding and builds a CommentImageHolder
 * with the two listeners. The holder wires taps and long presses once in its constructor,
 * reporting the layout position and the block currently held in mItem. bindData loads the picture
 * for each newly bound block.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogCommentImageBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailItems;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.listener.ItemClickListener;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;

public class CommentImageDelegate extends BindingItemBinder {
    private final ItemClickListener<BlogBlock> clickListener;
    private final ItemClickListener<BlogBlock> longClickListener;

    @Override
    @NonNull
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        // Narrows the generic binding to the image binding type so the typed overload below can
        // build the holder; a binding from another layout would fail this cast.
        return createHolder((ItemBlogCommentImageBinding) binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_image;
    }

    public CommentImageDelegate(final ItemClickListener<BlogBlock> clickListener,
                                ItemClickListener<BlogBlock> longClickListener) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    protected CommentImageHolder createHolder(ItemBlogCommentImageBinding binding) {
        return new CommentImageHolder(binding, clickListener, longClickListener);
    }

    static class CommentImageHolder extends BindingItemBinder.BindingViewHolder {
        @Override
        public void bindData(Object item) {
            bindImage((BlogBlock) item);
        }

        protected CommentImageHolder(ItemBlogCommentImageBinding binding, ItemClickListener<BlogBlock> clickListener,
                                     ItemClickListener<BlogBlock> longClickListener) {
            super(binding);
            // Subscribed once per holder, so each tap reads mItem at that moment and reports
            // whatever block is currently bound, not the block present at creation.
            RxViews.clicks(binding.imageView).subscribe(v -> clickListener.onItemClick(getLayoutPosition(), (BlogBlock) mItem));
            // Events from RxView.longClicks on the image go to longClickListener in the same way.
            RxView.longClicks(binding.imageView).subscribe(v -> longClickListener.onItemClick(getLayoutPosition(), (BlogBlock) mItem));
        }

        public void bindImage(BlogBlock blog) {
            // Static images get the selector foreground overlay. Other blocks have the overlay
            // cleared, so a reused holder does not keep it.
            if (BlogDetailItems.isStaticImage(blog)) {
                ((ItemBlogCommentImageBinding) binding).imageView.setForeground(ResourceUtils.getDrawable(R.drawable
                        .sel_fg_blog_image));
            } else {
                ((ItemBlogCommentImageBinding) binding).imageView.setForeground(null);
            }
            // The request URL is the block's data string with the QiniuImageUrls.square480()
            // suffix appended.
            ImageLoader.load(((ItemBlogCommentImageBinding) binding).imageView, blog.data + QiniuImageUrls.square480());
        }
    }
}
