/*
 * Subclass of Glide's RequestOptions whose overrides each call the base method and cast the result
 * back to GlideRequestOptions, so chained option calls keep this type. GlideRequestBuilder and
 * GlideRequests turn a plain RequestOptions into this type by calling new
 * GlideRequestOptions().apply(other). Each cast relies on the base method returning this object or
 * a copy of it, and a copy from clone keeping the runtime class.
 */
package com.prirara.tribe.android.util.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * @see RequestOptions#sizeMultiplier(float)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // The annotation marks 0.0 to 1.0 as the accepted range; the value goes to the base method
        // as given.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // The flag is forwarded unchanged; only the return type differs from the base method.
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Both branches of GlideRequestBuilder.diskCacheStrategy call this override, and the
        // builder's other option methods likewise call their matching overrides here.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    /**
     * @see RequestOptions#priority(Priority)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    /**
     * @see RequestOptions#override(int, int)
     */
    @SuppressWarnings("checkstyle:overloadmethodsdeclarationorder")
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions signature(@NonNull com.bumptech.glide.load.Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * @see RequestOptions#clone()
     */
    @SuppressWarnings("CheckResult")
    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        // The cast holds because the base copy keeps the runtime class, as Object.clone does.
        return (GlideRequestOptions) super.clone();
    }

    /**
     * @see RequestOptions#set(Option, Object)
     */
    @CheckResult
    @Override
    @NonNull
    public <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // The generic signature makes the value type match the option's type T at compile time.
        return (GlideRequestOptions) super.set(option, value);
    }

    /**
     * @see RequestOptions#decode(Class)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> clazz) {
        return (GlideRequestOptions) super.decode(clazz);
    }

    /**
     * @see RequestOptions#downsample(DownsampleStrategy)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions centerCrop() {
        // centerCrop, fitCenter and optionalCenterCrop are overridden here, but the builder wraps
        // only centerInside, circleCrop and optionalFitCenter among the crops; the others are
        // reached through apply or by calling them on an options object.
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * @see RequestOptions#apply(RequestOptions)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions apply(@NonNull RequestOptions other) {
        // Copies the settings from other into this object, so new
        // GlideRequestOptions().apply(other) yields this subtype carrying other's settings; the
        // builder and GlideRequests both depend on that.
        return (GlideRequestOptions) super.apply(other);
    }

    // Unlike the other overrides, this one and autoClone carry no @CheckResult, so lint does not warn
    // when the result is ignored.
    @Override
    @NonNull
    public GlideRequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // Like lock, autoClone returns this type so the result can still be chained with the
        // overrides above.
        return (GlideRequestOptions) super.autoClone();
    }
}
