/*
 * Stand-in for LeanCloud's PushService: keeps the channels this device subscribes to, the
 * screen each one opens, and the notification icon.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushService {

    private static final Map<String, Class<? extends Activity>> channels = new LinkedHashMap<>();
    private static Class<? extends Activity> defaultCallback;
    private static int notificationIcon;

    public static synchronized void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
        defaultCallback = cls;
    }

    public static synchronized void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        channels.put(channel, cls);
    }

    public static synchronized void unsubscribe(Context context, String channel) {
        channels.remove(channel);
    }

    /**
     * The icon is only stored, and this stub never shows a notification with it.
     */
    public static synchronized void setNotificationIcon(int icon) {
        notificationIcon = icon;
    }

    static synchronized List<String> getSubscribedChannels() {
        return new ArrayList<>(channels.keySet());
    }
}
