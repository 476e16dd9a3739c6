/*
 * Keeps in memory only whether recording was started and which user id was set; start also writes
 * a debug log line.
 */
package com.prirara.tribe.android.util;

/**
 * Screen-session recording. No recording service is linked in this build: it keeps whether it
 * was started and the user id it was given.
 */
public class AppseeHelper {

    private static boolean started;
    private static String userId;

    public static void start() {
        started = true;
        Logger.debug("AppseeHelper", "start");
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
