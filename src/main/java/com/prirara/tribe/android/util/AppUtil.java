/*
 * Holds the name and value of the header that marks requests as coming from the master app.
 */
package com.prirara.tribe.android.util;

public class AppUtil {

    private AppUtil() {
    }

    /**
     * The header that tells the server which app sends a request.
     */
    public static final class AppHeader {
        public static final String KEY = "app";
        public static final String VALUE = "master";
    }
}
