/*
 * Loads images into views through Glide; each view method builds one request from the view's
 * context through GlideUtils and adds its own placeholder, crop or corner transform. Background
 * loads go to a custom target that sets the drawable as the view's background and reports shown or
 * hidden through Callback. isCached and preload work on Glide's disk cache through the application
 * context and block until Glide answers, so they belong on a worker thread. Calling preload and
 * then isCached tells whether the download succeeded.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * The app's one entry for loading remote and local images into views through Glide.
 */
public final class ImageLoader {

    /** Told whether a background image is shown (loaded) or hidden (no url, or the load failed). */
    public interface Callback {
        void onHide();

        void onShow();
    }

    /** A request listener that only needs to handle the loaded resource; failures fall through to Glide. */
    public abstract static class LoadListener<T> implements RequestListener<T> {

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
            // Returning false leaves the failure unhandled by the listener, so Glide goes on with
            // its own failure handling, such as the error drawable and the target's onLoadFailed.
            return false;
        }
    }

    private ImageLoader() {
    }

    public static void load(ImageView imageView, String url) {
        GlideUtils.withContext(imageView.getContext()).asDrawable().load(url).into(imageView);
    }

    /**
     * With skipMemoryCache true, Glide bypasses its memory cache for this request and reads from
     * disk or the network; the placeholder drawable shows until the image arrives.
     */
    public static void load(ImageView imageView, String url, boolean skipMemoryCache, int placeholder) {
        GlideUtils.withContext(imageView.getContext()).asDrawable().load(url)
            .apply(RequestOptions.skipMemoryCacheOf(skipMemoryCache))
            .placeholder(placeholder)
            .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url) {
        GlideUtils.withContext(imageView.getContext()).asDrawable().load(url)
            .placeholder(R.drawable.default_background)
            .into(imageView);
    }

    public static void loadImage(ImageView imageView, String url, boolean skipMemoryCache, int placeholder) {
        load(imageView, url, skipMemoryCache, placeholder);
    }

    public static void loadAvatar(ImageView imageView, String url) {
        GlideUtils.withContext(imageView.getContext()).asDrawable().load(url)
            .placeholder(R.drawable.screensa_avatar)
            .circleCrop()
            .into(imageView);
    }

    /**
     * centerInside scales the image down to fit inside the view without cropping it.
     */
    public static void loadCover(ImageView imageView, String url) {
        GlideUtils.withContext(imageView.getContext()).asDrawable().load(url)
            .placeholder(R.drawable.default_background)
            .centerInside()
            .into(imageView);
    }

    public static void loadRounded(ImageView imageView, String url, int radius) {
        // Math.max turns a radius of 0 or below into 1, because Glide's RoundedCorners accepts
        // only positive radii; for example, -4 and 0 both give 1, and 12 stays 12.
        GlideUtils.withContext(imageView.getContext()).asDrawable().load(url)
            .transform(new RoundedCorners(Math.max(1, radius)))
            .into(imageView);
    }

    public static void loadWithTransform(ImageView imageView, String url, int radius,
                                         RoundedCornersTransformation.CornerType cornerType) {
        // The margin is 0, and cornerType picks which corners are rounded, for example only the
        // top ones.
        GlideUtils.withContext(imageView.getContext()).asDrawable().load(url)
            .transform(new RoundedCornersTransformation(radius, 0, cornerType))
            .into(imageView);
    }

    public static void loadBackground(View view, String url, Callback callback) {
        // Passes false for skipMemoryCache and 0 as the placeholder id to the full overload.
        loadBackground(view, url, false, 0, callback);
    }

    /** Loads the image as the view's background; with no url the callback is told it is hidden. */
    public static void loadBackground(View view, String url, boolean skipMemoryCache, int placeholder, Callback callback) {
        // TextUtils.isEmpty covers both null and "", so such a url never reaches Glide, and the
        // callback hears onHide at once on the calling thread.
        if (TextUtils.isEmpty(url)) {
            callback.onHide();
            return;
        }
        // A CustomViewTarget is used instead of into(ImageView) because the drawable goes to the
        // background, which works for any View.
        GlideUtils.withContext(view.getContext()).asDrawable().load(url)
            .apply(RequestOptions.skipMemoryCacheOf(skipMemoryCache))
            .placeholder(placeholder)
            .into(new CustomViewTarget<View, Drawable>(view) {
                @Override
                protected void onResourceCleared(@Nullable Drawable placeholder) {
                    // Called when Glide clears the request, for example when the view is reused;
                    // the background falls back to the placeholder, which may be null, so the view
                    // no longer holds a drawable Glide may recycle. The callback is not told.
                    view.setBackground(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed load is reported as hidden; this method leaves the background
                    // unchanged.
                    callback.onHide();
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The background is set before onShow, so the callback already finds the image
                    // in place.
                    view.setBackground(resource);
                    callback.onShow();
                }
            });
    }

    public static void clear(ImageView imageView) {
        // Cancels any pending load for this view and releases the resource Glide gave it.
        GlideUtils.withContext(imageView.getContext()).clear(imageView);
    }

    public static void clear(Context context, Target<?> target) {
        Glide.with(context).clear(target);
    }

    /** Whether the image is in Glide's disk cache. Must not be called on the main thread. */
    public static boolean isCached(String url) {
        try {
            // onlyRetrieveFromCache makes the request fail instead of downloading when the file is
            // absent; get() then throws, so an uncached url ends up as false.
            return Glide.with(MagicTribeApplication.getContext()).downloadOnly().load(url)
                .apply(new RequestOptions().onlyRetrieveFromCache(true))
                .submit().get() != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Downloads the image into Glide's disk cache and returns when done. Must not be called on the main thread. */
    public static void preload(String url, boolean skipMemoryCache) {
        try {
            // submit().get() waits for the download to finish, so when this returns the file is
            // cached unless the download failed.
            Glide.with(MagicTribeApplication.getContext()).downloadOnly().load(url)
                .apply(RequestOptions.skipMemoryCacheOf(skipMemoryCache))
                .submit().get();
        } catch (Exception e) {
            // A failed download leaves the image uncached; isCached reports it.
        }
    }
}
