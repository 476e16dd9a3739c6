// Stand-in for HighLight's CircleLightShape (zhy.com.highlight.shape): a round hole around the view.
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleLightShape extends LightShape {

    public CircleLightShape(float dx, float dy, float blurRadius) {
        super(dx, dy, blurRadius);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2f, paint);
    }
}
