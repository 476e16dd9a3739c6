/*
 * Subclass of Glide's RequestManager whose as method creates GlideRequestBuilder instances, so the
 * typed entry points asBitmap, asGif, asDrawable, asFile and load(Uri) can cast the base results
 * to that builder. The casts rely on the base methods building their builders through as.
 * setRequestOptions converts plain options into GlideRequestOptions, so GlideRequestBuilder's
 * option methods can find that type without converting again.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * RequestManager that hands out GlideRequestBuilder instances and keeps its options
 * as GlideRequestOptions.
 */
@SuppressWarnings("deprecation")
public class GlideRequests extends RequestManager {

    /**
     * Takes the same arguments as RequestManager; nothing is added at construction.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Passes this manager and the inherited glide and context fields, so each new builder is
        // tied to this manager.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // The same cast pattern is used for asGif, asDrawable and asFile below; each holds only
        // while as returns a GlideRequestBuilder.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        // Returns a Drawable builder, matching the result type of the base method.
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<File> asFile() {
        return (GlideRequestBuilder<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toApply) {
        // A GlideRequestOptions is passed unchanged; any other RequestOptions is first applied
        // onto a fresh GlideRequestOptions, so only the subclass type reaches super.setRequestOptions.
        if (toApply instanceof GlideRequestOptions) {
            super.setRequestOptions(toApply);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toApply));
        }
    }
}
