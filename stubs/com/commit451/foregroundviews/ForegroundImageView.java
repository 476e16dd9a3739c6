// Stand-in for ForegroundViews' ForegroundImageView (com.commit451.foregroundviews): an ImageView with a foreground
// drawable; the framework View draws the foreground set by setForeground(Drawable) on API 23 and up.
package com.commit451.foregroundviews;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Below API 23 no foreground is drawn here, unlike the library's view, which draws the foreground
 * itself on every API level.
 */
public class ForegroundImageView extends AppCompatImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
