/*
 * Draws a filled circle, a progress arc starting at 12 o'clock and a percent label, and animates
 * itself from onDraw: each draw advances progress and posts another redraw 10 ms later until the
 * goal is reached. setTargetPercent() starts a forward run and startReverse() switches to counting
 * down; OnFinishListener is told which run ended. onMeasure shrinks the radius to fit and builds
 * arcRect, so it must run before onDraw.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.prirara.tribe.android.R;

public class PercentageRing extends View {
    private int mTextColor;
    private float mStrokeWidth;
    private int circleColor;
    private int arcColor;
    private int radius;

    private Paint mCirclePaint;
    private Paint arcPaint;
    private Paint textPaint;
    private int centerX;
    private int centerY;
    private RectF arcRect;
    private int textOffset;
    private float startAngle;
    /**
     * Degrees swept by the arc, kept at 3.6 times progress so that 100 percent is a full circle.
     */
    private float sweepAngle;
    /**
     * Shown percentage; it is a float, so the label reads like "42.0%".
     */
    private float progress;
    private boolean reverse;
    /**
     * Set true once a forward run reaches targetPercent and false while it is still stepping.
     */
    private boolean finished;
    private float targetPercent;
    private OnFinishListener onFinishListener;

    /**
     * This constructor and the one-argument one skip the styled attributes, so the colors and
     * radius keep their zero defaults.
     */
    public PercentageRing(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PercentageRing(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads circle color, radius, arc color and text color by index with defaults; the radius
        // default of 60 is in pixels.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.PercentageRing);
        circleColor = t.getColor(0, 0xFFAFB4DB);
        arcColor = t.getColor(2, 0xFF6950A1);
        radius = (int) t.getDimension(1, 60.0F);
        mTextColor = t.getColor(3, -1);
        t.recycle();
        init(context);
    }

    public PercentageRing(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Arc stroke is 7dp converted to pixels with the display density.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        // Canvas angles start at 3 o'clock, so -90 puts the arc's start at the top, growing
        // clockwise.
        startAngle = -90;
        sweepAngle = 0;
        progress = 0;

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(circleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(mTextColor);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth((float) (0.025 * radius));                        //笔画宽度根据半径自动调整
        textPaint.setTextSize(radius / 2);                                            //字号不要大于圆环半径
        textPaint.setTextAlign(Paint.Align.CENTER);                                    //这里设置了居中

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(mStrokeWidth);

        // textOffset equals the text size; onDraw lowers the baseline by a quarter of it so the
        // digits sit near the vertical center.
        textOffset = (int) textPaint.getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(widthMeasureSpec));    //设置宽高

        // Example: a measured width of 100 gives centerX 50; a radius of 60 is then cut to 50 and
        // to (int)(50 - 3.75) = 46, with text size 23.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        if (radius > centerX) {                     //如果半径过大，自动缩小
            radius = centerX;
            radius = (int) (radius - radius * 0.075);                //适当缩小一点，不要碰到边缘
            textPaint.setStrokeWidth((float) (0.025 * radius));//重新设置半径之后重新初始化一些参数
            textPaint.setTextSize(radius / 2);
            arcPaint.setStrokeWidth(mStrokeWidth);
            textOffset = (int) textPaint.getTextSize();
        }
        // Rebuilt on every measure so the arc follows the final radius.
        arcRect = new RectF(centerX - radius, centerY - radius, centerX
                + radius, centerY + radius);
    }

    /**
     * Keeps an exact spec size; otherwise asks for the diameter plus 7.5 percent, e.g. radius 60
     * gives 129, capped by the AT_MOST limit.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);                    //取出宽度的确切数值
        if (mode != MeasureSpec.EXACTLY) {
            size = (int) (radius * 2 * 1.075);
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, (int) MeasureSpec.getSize(measureSpec));//wrap_content
            }
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, arcPaint);
        // Drawn before the state update below, so each frame shows the value set by the previous
        // draw.
        canvas.drawText(String.valueOf(progress) + "%", centerX, centerY + textOffset / 4, textPaint);

        // Reverse run: one percent and 3.6 degrees per frame down to 0, then both are pinned at 0
        // and the listener is notified.
        if (reverse) {
            if (progress > 0) {
                progress = progress - 1;
                sweepAngle = (float) (sweepAngle - 3.6);
                postInvalidateDelayed(10);
            } else {
                progress = 0;
                sweepAngle = 0;
                if (onFinishListener != null) {
                    onFinishListener.onFinish(this.reverse);
                }
            }
        } else {

            // Forward run: two percent and 7.2 degrees per frame, 10 ms apart, so 0 to 100 takes
            // 50 steps; after that progress and the arc go back to 0 and the listener is notified.
            if (progress < targetPercent) {
                progress = progress + 2;
                sweepAngle = (float) (sweepAngle + 7.2);
                postInvalidateDelayed(10);
                finished = false;
            } else {
                finished = true;
                progress = 0;
                sweepAngle = 0;

                if (onFinishListener != null) {
                    onFinishListener.onFinish(this.reverse);
                }
            }
        }
    }

    /**
     * Only sets the flag; the countdown runs from the next draw of the view.
     */
    public void startReverse() {
        this.reverse = true;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Clears reverse and asks for a redraw, which starts the forward stepping; postInvalidate
     * allows calling this off the UI thread.
     */
    public void setTargetPercent(int percent) {
        this.reverse = false;
        this.targetPercent = percent;
        this.postInvalidate();

    }

    public void setOnFinishListener(OnFinishListener l) {
        this.onFinishListener = l;
    }

    public interface OnFinishListener {
        void onFinish(boolean reverse);
    }
}
