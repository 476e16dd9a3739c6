/*
 * Shows an animated GIF block of a blog post inside the shared content frame. The frame base class
 * asks createContentHolder for a GifHolder, and bindContent loads the GIF through Glide with a
 * placeholder drawable and a GifLoadListener. Once the image is ready, the listener lets the image
 * view wrap its height and removes its placeholder background.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.GifBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogItemBase;
import com.prirara.tribe.android.module.blogdetail.model.TextItem;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.GlideUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;

import java.lang.ref.WeakReference;

public class ContentGifAdapter extends ContentFrameAdapter {

    @Override
    protected void bindContent(ContentHolder holder, BlogItemBase item) {
        // Items must be TextItem and holders must be GifHolder, or the cast throws.
        bindGif((GifHolder) holder, (TextItem) item);
    }

    @Override
    protected ContentHolder createContentHolder(LayoutInflater inflater, ViewGroup root) {
        return createGifHolder(inflater, root);
    }

    public ContentGifAdapter(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    protected GifHolder createGifHolder(LayoutInflater inflater,
        ViewGroup root) {
        return new GifHolder((GifBinding) DataBindingUtil.inflate(inflater, R.layout.item_blog_content_gif,
            root, false));
    }

    protected void bindGif(GifHolder holder, TextItem item) {
        // The URL is the item's data with the QiniuImageUrls width suffix appended. DATA caches
        // the fetched source bytes on disk, not the decoded frames.
        GlideUtils.withContext(holder.itemView.getContext())
            .asGif()
            .load(item.blogData.data + QiniuImageUrls.width1280())
            .placeholder(R.drawable.default_background)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(new GifLoadListener(holder.binding.gifImage))
            .into(holder.binding.gifImage);

    }

    static class GifHolder extends ContentHolder {

        private GifBinding binding;

        public GifHolder(GifBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /** Lets the image wrap its content and drops the placeholder background once loaded. */
    static class GifLoadListener<T> extends ImageLoader.LoadListener<T> {

        /**
         * Weak, so a pending load does not keep a detached or recycled view reachable.
         */
        WeakReference<ImageView> imageRef;

        public GifLoadListener(ImageView imageView) {
            super();
            imageRef = new WeakReference<>(imageView);
        }

        @Override public boolean onResourceReady(T resource, Object model, Target<T> code, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            ImageView imageView = null;
            // The reference may already be cleared by the time the load finishes, and then nothing
            // is changed.
            if (imageRef != null) {
                imageView = imageRef.get();
            }

            if (imageView != null) {
                // The cast requires the view's parent to be a FrameLayout. The height becomes
                // WRAP_CONTENT so the view can follow the GIF's size instead of the placeholder's.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                imageView.setBackground(null);
            }

            // Returning false lets Glide go on to set the resource into the target as usual.
            return false;
        }
    }
}
