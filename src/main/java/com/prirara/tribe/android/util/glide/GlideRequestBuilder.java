/*
 * Extends Glide's RequestBuilder so that option calls on a request keep its options as
 * GlideRequestOptions and each chained call returns this subtype. Instances come from
 * GlideRequests.as, since the constructor is package-private. Each option method replaces the
 * builder's requestOptions field and returns the same builder, so a chain such as
 * load(url).placeholder(id).circleCrop() edits one object in place. The remaining overrides only
 * delegate to the base class and cast its result back to this type.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * The unchecked suppression covers the casts of base-class results to
 * GlideRequestBuilder<TranscodeType>.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    // Package-private, so only classes in this package, such as GlideRequests.as, can create
    // builders.
    GlideRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // When getMutableOptions() is already a GlideRequestOptions, the method is called on it directly and the
        // result is stored in requestOptions.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            // Otherwise a new GlideRequestOptions is built from requestOptions through apply before the
            // setting is added, so the settings already in requestOptions are carried over into the subclass
            // type.
            requestOptions = new GlideRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        // Returning this rather than a copy means two references to one builder share every option
        // set through either of them.
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // Same two-branch pattern as diskCacheStrategy: the placeholder drawable id is set on a
        // GlideRequestOptions, and a plain RequestOptions is converted first.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // The error drawable id follows the same conversion; nothing here checks that the id names
        // an existing drawable.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // Passing true asks Glide to bypass its memory cache for this request; false keeps the
        // default behavior.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).skipMemoryCache(skip);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).skipMemoryCache(skip);
        }
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are passed on unchanged; this method does no range checking of its own.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> circleCrop() {
        // Like centerInside above and optionalFitCenter below, this takes no arguments and only
        // records the crop in the options.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).optionalFitCenter();
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).optionalFitCenter();
        }
        return this;
    }

    @SuppressWarnings("CheckResult")
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // The transformation applies to Bitmap resources, matching the Transformation<Bitmap>
        // parameter type.
        if (getMutableOptions() instanceof GlideRequestOptions) {
            requestOptions = ((GlideRequestOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new GlideRequestOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    /*
     * The methods below override the base ones only to return this type for chaining.
     */

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        // The cast relies on super.apply returning this same builder; any other class would make
        // the chain throw ClassCastException.
        return (GlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The listener is passed through unchanged; the cast only narrows the return type for
        // chaining.
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // All three load overloads set the model on this builder and return it, so option calls
        // can follow load in the same chain.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast relies on the base clone keeping the runtime class, as Object.clone does, so
        // the copy is still a GlideRequestBuilder.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }
}
