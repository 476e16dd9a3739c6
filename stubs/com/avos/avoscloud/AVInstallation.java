/*
 * Stand-in for LeanCloud's AVInstallation: this device's installation, with an id made once per
 * process. Saving it records the push channels subscribed at that moment.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AVInstallation {

    private static final AVInstallation current = new AVInstallation();

    private final String installationId = UUID.randomUUID().toString().replace("-", "");
    private List<String> channels = new ArrayList<>();

    public static AVInstallation getCurrentInstallation() {
        return current;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /**
     * Nothing is sent anywhere and the callback always gets a null error, unlike LeanCloud, which
     * saves the installation to its server.
     */
    public void saveInBackground(final SaveCallback callback) {
        synchronized (this) {
            channels = PushService.getSubscribedChannels();
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.done(null));
        }
    }
}
