/*
 * Static helpers used from screens, tied to app resources, preferences and the application object,
 * plus plain bitmap and text utilities with no shared state. Each call stands on its own, with no
 * required order.
 */
package com.prirara.tribe.android.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.util.dialog.RatingDialog;

import java.text.Normalizer;

/**
 * Small helpers for screens: the rating prompt, the notification alert text, bitmaps from
 * drawables and text normalization.
 */
public class ActivityNav {

    /**
     * Once the user rates, the prompt is not shown again.
     */
    public static void showRatingDialog(MagicTribeActivity activity) {
        RatingDialog dialog = new RatingDialog(activity);
        // The flag is stored whatever rating is given.
        dialog.setRatingListener(rate -> MagicTribeApplication.getPreferences().putBoolean("have_rating", true));
        dialog.show();
    }

    public static String getAlertText() {
        return ResourceUtils.getString(R.string.alert_notification_auth);
    }

    /**
     * Draws the drawable stretched over a new bitmap of the given size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // Both sides are clamped to at least 1 because Bitmap.createBitmap throws on a width or
        // height of zero or less; the drawable's bounds still use the values passed in.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Rewrites the text in Unicode composed form (NFC), so text typed and pasted compares alike.
     */
    public static void normalize(Editable editable) {
        if (editable == null) {
            return;
        }
        // For example, "e" followed by a combining acute accent (two chars) becomes the single
        // char "é".
        String text = editable.toString();
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFC);
        // The text is replaced only when normalizing changed it, so unchanged text causes no edit
        // and fires no text watchers.
        if (!normalized.equals(text)) {
            editable.replace(0, editable.length(), normalized);
        }
    }
}
