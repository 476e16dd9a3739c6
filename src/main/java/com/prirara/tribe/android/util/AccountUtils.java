/*
 * Static helpers that read device state or act on the device through the application context.
 * Three of them report whether the app may post notifications, one gives the CPU ABI, and the rest
 * copy text to the clipboard or announce a new file to the media scanner.
 */
package com.prirara.tribe.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

import com.prirara.tribe.android.MagicTribeApplication;

import java.io.File;

/**
 * Device facts reported with the account, and small device actions.
 */
public class AccountUtils {

    public static boolean isNotificationEnabled() {
        // NotificationManagerCompat answers for this app as a whole, covering the user's switch in
        // system settings.
        return NotificationManagerCompat.from(MagicTribeApplication.getContext()).areNotificationsEnabled();
    }

    /**
     * Push messages show only while the app may post notifications.
     */
    public static boolean isPushEnabled() {
        return isNotificationEnabled();
    }

    /**
     * Chat invitations reach the user as notifications, so they can be received only while
     * notifications are on.
     */
    public static boolean hasInviteCode() {
        return isNotificationEnabled();
    }

    /**
     * The device's preferred ABI.
     */
    public static String getAbi() {
        // From API 21 the first entry of SUPPORTED_ABIS is the most preferred ABI; older devices
        // only have the single CPU_ABI field.
        return Build.VERSION.SDK_INT >= 21 ? Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) MagicTribeApplication.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the plain text is stored, and it replaces whatever clip was
        // there before.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Lets the gallery find a file just written.
     */
    public static void scanFile(File file) {
        // Uses the media scanner broadcast with a file URI, so the file must already be complete
        // on disk when this is called.
        MagicTribeApplication.getContext().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
