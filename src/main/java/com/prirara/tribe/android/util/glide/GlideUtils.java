/*
 * Both methods cast the manager from Glide.with to GlideRequests; the cast succeeds only when
 * Glide is set up to create GlideRequests, otherwise ClassCastException is thrown.
 */
package com.prirara.tribe.android.util.glide;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry points that return this app's GlideRequests.
 */
public final class GlideUtils {

    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
