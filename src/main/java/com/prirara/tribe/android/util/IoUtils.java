/*
 * Closes any number of streams, skipping nulls and swallowing IOException, so it can sit in a
 * finally block after an open that failed.
 */
package com.prirara.tribe.android.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes each non-null stream, ignoring the errors of closing.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
