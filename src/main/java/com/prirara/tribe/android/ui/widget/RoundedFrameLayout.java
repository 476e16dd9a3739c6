/*
 * A FrameLayout whose drawing is clipped to a rounded rectangle; the radius comes from the first
 * RoundedFrameLayout attribute and stays 0, meaning square corners, when no attributes are given.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.prirara.tribe.android.R;

/**
 * 带圆角的 FrameLayout
 */

public class RoundedFrameLayout extends FrameLayout {

    private final RectF mRectF = new RectF();
    private final Path clipPath = new Path();
    private final Rect mRect = new Rect();
    private float mRadius;

    public RoundedFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RoundedFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // ViewGroups skip onDraw by default, so without this flag the clipping below never runs.
        setWillNotDraw(false);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedFrameLayout);
            mRadius = typedArray.getDimension(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rounded rect is taken from the current clip bounds on every draw, and the path is
        // reset so shapes don't pile up between frames.
        canvas.getClipBounds(mRect);
        mRectF.set(mRect);
        clipPath.reset();
        clipPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CW);
        clipPath.close();
        // The clip is set before super.onDraw so the layout's own drawing is cut to the rounded
        // corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
