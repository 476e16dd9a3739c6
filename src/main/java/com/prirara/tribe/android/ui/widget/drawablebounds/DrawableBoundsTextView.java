/*
 * Stores a target width and height and applies them in the intrinsic-bounds setter, giving each
 * non-null drawable explicit bounds before handing them to setCompoundDrawables. The size setters
 * do not re-apply to drawables already shown, so set the size before the drawables.
 */
package com.prirara.tribe.android.ui.widget.drawablebounds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView whose compound drawables take the set drawable width and height instead of their
 * intrinsic size. A size of 0 keeps the intrinsic one.
 */
public class DrawableBoundsTextView extends AppCompatTextView {

    private int drawableWidth;
    private int drawableHeight;

    public DrawableBoundsTextView(Context context) {
        super(context);
    }

    public DrawableBoundsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableBoundsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Each side is sized on its own; for example, width 48, height 0 and an intrinsic size of
        // 24x32 give bounds of 48x32.
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawableWidth > 0 ? drawableWidth : drawable.getIntrinsicWidth(),
                    drawableHeight > 0 ? drawableHeight : drawable.getIntrinsicHeight());
            }
        }
        // setCompoundDrawables uses each drawable's bounds as set just above, which is what lets
        // the custom size take effect.
        setCompoundDrawables(left, top, right, bottom);
    }
}
