package com.prirara.tribe.android.util.color;

import android.support.annotation.ColorInt;

/**
 * Supplies a color int that is parsed from a color string.
 */
public interface ColorSource {

    /**
     * Implementations are expected to make getColor reflect the last string passed here.
     */
    void setColorString(String colorString);

    @ColorInt
    int getColor();
}
