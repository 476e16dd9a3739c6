/*
 * A Scroller that ignores requested durations: both startScroll overloads use mDuration, which is
 * 1000 ms unless setDuration changes it for later scrolls.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 自定义 Scroller，滑动时长固定为 mDuration
 */
public class ScrollerWithDuration extends Scroller {
    private int mDuration = 1000;

    public ScrollerWithDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }
}
