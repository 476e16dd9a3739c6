/*
 * An abstract ClickableSpan that subclasses complete with their click action. It draws its text in
 * one color and background when pressed and another when not, with underlining fixed at
 * construction. LinkTouchMovementMethod flips the pressed flag during touches.
 */
package com.prirara.tribe.android.util.text;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class PressableSpan extends ClickableSpan {

    private int normalColor;
    private int pressedColor;
    private int pressedBackgroundColor;
    private boolean underlined;

    private boolean pressed;

    public PressableSpan(int normalColor, int pressedColor, int pressedBackgroundColor,
                         boolean underlined) {
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
        this.underlined = underlined;
    }

    /**
     * Only stores the flag; the new colors appear the next time the text is drawn.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the superclass's defaults, so these colors and the underline setting replace
        // them.
        ds.setColor(pressed ? pressedColor : normalColor);
        // When not pressed, the background is 0, which as an ARGB color is fully transparent.
        ds.bgColor = pressed ? pressedBackgroundColor : 0;
        ds.setUnderlineText(underlined);
    }

}
