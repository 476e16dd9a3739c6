// Stand-in for HighLight's RectLightShape (zhy.com.highlight.shape): a rounded-rect hole around the view.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws the padded rect rounded with corner radii rx, ry.
 */
public class RectLightShape extends LightShape {

    private final float rx;
    private final float ry;

    public RectLightShape(float dx, float dy, float blurRadius, float rx, float ry) {
        super(dx, dy, blurRadius);
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, rx, ry, paint);
    }
}
