/*
 * Wraps the intercept step of the refresh layout with an optional hook that can take a gesture
 * before the layout's own pull-to-refresh logic or its children see it.
 */
package com.prirara.tribe.android.ui.widget.chat;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A SwipeRefreshLayout that first shows every touch to a listener; a listener returning true takes
 * the touch away from the children.
 */
public class TouchSwipeRefreshLayout extends SwipeRefreshLayout {

    public interface OnInterceptTouchEvent {
        boolean onInterceptTouchEvent(View view, MotionEvent event);
    }

    private OnInterceptTouchEvent onInterceptTouchEvent;

    public TouchSwipeRefreshLayout(Context context) {
        super(context);
    }

    public TouchSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptTouchEvent(OnInterceptTouchEvent listener) {
        onInterceptTouchEvent = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once this returns true, the framework sends the rest of the gesture to this layout's
        // onTouchEvent and cancels it in the child. The hook receives this layout as its view
        // argument.
        if (onInterceptTouchEvent != null && onInterceptTouchEvent.onInterceptTouchEvent(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
