/*
 * Shows short toasts from a string resource id or from plain text; every overload ends in
 * showText, which uses the application context so no activity is needed.
 */
package com.prirara.tribe.android.util;

import android.widget.Toast;

import com.prirara.tribe.android.MagicTribeApplication;

/**
 * Short toasts over the application context.
 */
public class ToastUtil {

    public static void show(int stringId) {
        showText(ResourceUtils.getString(stringId));
    }

    public static void show(String text) {
        showText(text);
    }

    public static void showText(String text) {
        Toast.makeText(MagicTribeApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
