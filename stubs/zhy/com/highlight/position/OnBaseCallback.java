// Stand-in for HighLight's OnBaseCallback (zhy.com.highlight.position): places a tip from the highlighted view's rect.
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback {

    /**
     * rightMargin/bottomMargin are the distances from the view's right/bottom edge to the anchor's; rectF is the view's
     * rect in the anchor.
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}
