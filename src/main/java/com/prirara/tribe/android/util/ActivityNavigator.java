/*
 * Starts activities that leave the app's ordinary navigation: links go either to the app's own web
 * view screen through ScreenBinder or to whatever app handles a view intent, and the settings
 * helpers build system settings intents that vary with the platform level. Every method needs a
 * live activity, because each call ends in startActivity or in a builder started from that
 * activity.
 */
package com.prirara.tribe.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.prirara.tribe.android.module.base.MagicTribeActivity;

import app.navigation.ScreenBinder;

/**
 * Opens screens outside the app's own flow: web pages, the system settings and the inbox.
 */
public class ActivityNavigator {

    /**
     * In the app's web view, with the title given, or else in the browser.
     */
    public static void openUrl(MagicTribeActivity activity, String url, String title, boolean inApp) {
        if (inApp) {
            // The current page's context id is passed so the web view screen knows which page
            // opened it.
            ScreenBinder.webViewBuilder(activity.getPageContext().getId(), title, url).start(activity);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * The app's notification settings page.
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        // Level 26 added a page for one app's notification settings; below it, the app details
        // page is the nearest match.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    /**
     * Where the notification alert leads: the settings that turn notifications on.
     */
    public static void openAlertPage(Activity activity) {
        openNotificationSettings(activity);
    }

    /**
     * The messaging app, where the verification code arrives.
     */
    public static void openInbox(Activity activity) {
        // The selector intent picks whichever app fills the messaging category and opens its main
        // screen.
        activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING));
    }

    public static void openSettings(Activity activity) {
        // Unlike openNotificationSettings, this opens the app's own settings screen, not the
        // system one.
        ScreenBinder.settingsBuilder().start(activity);
    }
}
