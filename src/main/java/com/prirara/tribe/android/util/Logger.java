/*
 * Wraps logcat: the one-argument forms use the app tag, the others take a tag, and errors can
 * carry a throwable whose stack trace is logged.
 */
package com.prirara.tribe.android.util;

import android.util.Log;

/**
 * Writes to logcat under the app tag, or under the tag given.
 */
public class Logger {

    private static final String TAG = "MagicTribe";

    public static void d(String message) {
        debug(TAG, message);
    }

    public static void debug(String message) {
        debug(TAG, message);
    }

    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String tag, Throwable throwable) {
        // The throwable's toString becomes the log message.
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
