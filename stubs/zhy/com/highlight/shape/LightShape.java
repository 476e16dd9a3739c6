// Stand-in for HighLight's LightShape (zhy.com.highlight.shape): the lit hole cut out of the mask around a view.
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Insets a copy of viewRect outward by dx, dy; subclasses draw it, optionally blurred.
 */
public abstract class LightShape {

    protected final float dx;
    protected final float dy;
    protected final float blurRadius;

    protected LightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    public void shape(Canvas canvas, Paint paint, RectF viewRect) {
        RectF rect = new RectF(viewRect);
        rect.inset(-dx, -dy);
        if (blurRadius > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        drawShape(canvas, paint, rect);
        paint.setMaskFilter(null);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, RectF rect);
}
