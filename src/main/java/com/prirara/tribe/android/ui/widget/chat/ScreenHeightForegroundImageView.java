/*
 * Replaces the measured height with the display height after the usual measure pass and keeps the
 * width the parent allowed.
 */
package com.prirara.tribe.android.ui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.commit451.foregroundviews.ForegroundImageView;

/**
 * The chat cover: as tall as the screen whatever its layout says, so it does not shrink when the
 * keyboard resizes the window.
 */
public class ScreenHeightForegroundImageView extends ForegroundImageView {

    public ScreenHeightForegroundImageView(Context context) {
        super(context);
    }

    public ScreenHeightForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenHeightForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so the width follows the layout's measure spec; the height
        // spec is then ignored entirely.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getResources().getDisplayMetrics().heightPixels);
    }
}
