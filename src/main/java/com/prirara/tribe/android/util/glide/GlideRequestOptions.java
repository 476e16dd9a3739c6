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
import com.prirara.tribe.android.util.glide.RequestOptions;

/**
 * RequestOptions subclass whose overrides only narrow the return type, so chained calls keep the
 * GlideRequestOptions type. Each cast relies on the base method returning a GlideRequestOptions; a
 * base method returning a plain RequestOptions would throw ClassCastException here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * @see RequestOptions#sizeMultiplier(float)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions ar(boolean flag) {
        return (GlideRequestOptions) super.ar(flag);
    }

    /**
     * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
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
    public GlideRequestOptions aC(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.aC(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions aD(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.aD(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions as(boolean flag) {
        return (GlideRequestOptions) super.as(flag);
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
    public GlideRequestOptions j(@NonNull com.bumptech.glide.load.g key) {
        return (GlideRequestOptions) super.j(key);
    }

    /**
     * @see RequestOptions#clone()
     */
    @SuppressWarnings("CheckResult")
    @CheckResult
    @Override
    public GlideRequestOptions clone() {
        // The cast needs the clone to keep the runtime class GlideRequestOptions.
        return (GlideRequestOptions) super.clone();
    }

    /**
     * @see RequestOptions#set(Option, Object)
     */
    @CheckResult
    @Override
    @NonNull
    public <T> GlideRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter ties the value type to the option, so a mismatched value fails to
        // compile.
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
    public GlideRequestOptions ll() {
        return (GlideRequestOptions) super.ll();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions lm() {
        return (GlideRequestOptions) super.lm();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions ln() {
        return (GlideRequestOptions) super.ln();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions lo() {
        return (GlideRequestOptions) super.lo();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions lp() {
        return (GlideRequestOptions) super.lp();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions lq() {
        return (GlideRequestOptions) super.lq();
    }

    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions a(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    /**
     * @see RequestOptions#apply(RequestOptions)
     */
    @CheckResult
    @Override
    @NonNull
    public GlideRequestOptions apply(@NonNull RequestOptions other) {
        return (GlideRequestOptions) super.apply(other);
    }

    // Unlike the other overrides, this one and ls carry no @CheckResult, so lint does not warn
    // when the result is ignored.
    @Override
    @NonNull
    public GlideRequestOptions lr() {
        return (GlideRequestOptions) super.lr();
    }

    @Override
    @NonNull
    public GlideRequestOptions ls() {
        return (GlideRequestOptions) super.ls();
    }
}
