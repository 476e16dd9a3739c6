/*
 * A ViewPager whose swiping can be turned off: while touchEnabled is false, both touch hooks
 * return false without calling ViewPager, so it neither intercepts nor consumes touches and its
 * children still get them.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TouchableViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping stays off until setTouchEnabled(true) is called.
     */
    private boolean touchEnabled;


    public TouchableViewPager(@NonNull Context context) {
        super(context);
    }

    public TouchableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEnabled && super.onTouchEvent(ev);
    }
}
