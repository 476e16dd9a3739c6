/*
 * Sends breadcrumb messages and caught exceptions to logcat under one tag; String.valueOf logs a
 * null as the text "null".
 */
package com.prirara.tribe.android.util;

import android.util.Log;

/**
 * Breadcrumbs and caught exceptions for crash reports; both go to logcat.
 */
public class CrashLogger {

    private static final String TAG = "CrashLogger";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
