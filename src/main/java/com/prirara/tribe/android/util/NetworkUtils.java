/*
 * Reports whether the device has a connected network, read from the system connectivity service
 * through the application context.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirara.tribe.android.MagicTribeApplication;

public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True while the device has a connected active network.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MagicTribeApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and having no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
