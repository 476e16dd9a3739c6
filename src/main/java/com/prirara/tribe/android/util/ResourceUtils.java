/*
 * Looks up strings, colours, drawables and dimensions, mostly through the application context so
 * callers need no context of their own. It also adds helpers built on resources: the build kind, a
 * post's web address, reputation bands and a read counter that persists. Most helpers need the
 * application context to be set before the first call.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;

/**
 * Resource look-ups through the application context, plus the build kind and the post url.
 */
public class ResourceUtils {

    /**
     * Filled in this order with the community domain, the host text from resources and the post
     * id.
     */
    private static final String POST_URL_TEMPLATE = "https://%s.%s/posts/%s";
    private static final String KEY_POST_READ_COUNT = "post_read_count";

    public static Resources getResources() {
        return MagicTribeApplication.getContext().getResources();
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static ColorStateList getColorStateList(Context context, int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(MagicTribeApplication.getContext(), drawableId);
    }

    public static float getDimension(int dimenId) {
        return getResources().getDimension(dimenId);
    }

    public static String getString(int stringId, Object... args) {
        return getResources().getString(stringId, args);
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The master build hosts every community; the others are built for one community.
     */
    public static boolean isMasterBuild() {
        // The value is a boolean resource, so each build kind sets it in its own resources.
        return getResources().getBoolean(R.bool.master_build);
    }

    /**
     * Debug builds carry "-debug" in their version name.
     */
    public static boolean isDebugBuild() {
        Context context = MagicTribeApplication.getContext();
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A version name such as "1.0-debug" counts as debug; a missing version name does not.
            return versionName != null && versionName.contains("-debug");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The web address of a post on the community's site.
     */
    public static String getPostUrl(String domain, String postId) {
        // Domain "abc" and post "42" give host "abc." followed by the post_url_host string, with
        // path "/posts/42".
        return String.format(POST_URL_TEMPLATE, domain, getString(R.string.post_url_host), postId);
    }

    /**
     * The reputation that ends the band holding this reputation; the top threshold once it is passed.
     */
    public static int getBucketValue(int reputation) {
        for (int threshold : LevelUtils.REPUTATION_THRESHOLDS) {
            // The test is strict less-than, so 250 gives 300, exactly 300 gives 600, and a
            // negative reputation gives 0.
            if (reputation < threshold) {
                return threshold;
            }
        }
        // Reached from 30000 on, so the top band returns its own start.
        return LevelUtils.REPUTATION_THRESHOLDS[LevelUtils.REPUTATION_THRESHOLDS.length - 1];
    }

    /**
     * Counts one more read post and returns the new count, kept across launches.
     */
    public static int incrementPostReadCounter() {
        SharedPreferences preferences = MagicTribeApplication.getContext()
                .getSharedPreferences("post_reads", Context.MODE_PRIVATE);
        // The very first call returns 1.
        int count = preferences.getInt(KEY_POST_READ_COUNT, 0) + 1;
        // apply writes to disk in the background; the count returned is already the new value in
        // memory, so the next call sees it.
        preferences.edit().putInt(KEY_POST_READ_COUNT, count).apply();
        return count;
    }
}
