/*
 * Holds a color string and turns it into a color int, falling back to the app accent color;
 * setColorString resolves at once and getColor reuses the cached value.
 */
package com.prirara.tribe.android.util.color;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;

public class ColorValue implements ColorSource {

    private String colorString;
    private int cachedColor;

    @Override
    public void setColorString(String colorString) {
        this.colorString = colorString;
        cachedColor = resolveColor();
    }

    @Override
    @ColorInt
    public int getColor() {
        // A cached 0 means not yet resolved; calling getColor before setColorString sees a null
        // string, which TextUtils.isEmpty treats as empty, so the accent color is returned.
        if (cachedColor != 0) return cachedColor;
        cachedColor = resolveColor();
        return cachedColor;
    }

    // Falls back to the accent color when the string is empty or parses to 0
    private int resolveColor() {
        int color = 0;
        if (!TextUtils.isEmpty(colorString)) {
            color = Color.parseColor(colorString);
        }
        if (color == 0) {
            color = MagicTribeApplication.getContext().getResources().getColor(R.color.colorAccent);
        }
        return color;
    }
}
