/*
 * Overrides touch handling only at the start of a gesture. Every other event, and any press on a
 * child item, goes to the normal RecyclerView handling.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that lets a touch on its blank space go to its parent, so a grid inside a list
 * item does not swallow the item's click.
 */
public class TouchyRecyclerView extends RecyclerView {

    public TouchyRecyclerView(Context context) {
        super(context);
    }

    public TouchyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false on the down event means this view does not take the gesture, so the
        // framework sends this and the following events to the parent instead; checking only
        // ACTION_DOWN is therefore enough.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && findChildViewUnder(e.getX(), e.getY()) == null) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
