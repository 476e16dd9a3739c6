/*
 * Converts between dp and pixels and reports the screen size, all from the application resources'
 * display metrics except for the one overload that takes a context.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen size and dp/px conversions by the application's display metrics.
 */
public class DisplayUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return ResourceUtils.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dp2px(float dp) {
        // At density 2.75, 10 dp is 27.5 pixels and rounds to 28.
        return toInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static float dpToPx(float dp, Context context) {
        // Unlike the other conversions, this returns the unrounded float, taken from the given
        // context's metrics.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int pxToDp(float px) {
        // At density 3, 100 pixels give 33.33 and round to 33 dp.
        return toInt(px / getDisplayMetrics().density);
    }

    /**
     * Rounds to the nearest pixel.
     */
    public static int toInt(float value) {
        return Math.round(value);
    }
}
