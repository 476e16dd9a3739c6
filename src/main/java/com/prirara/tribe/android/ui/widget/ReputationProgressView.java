/*
 * Draws reputation as a horizontal capsule bar. setReputation() turns a value into the fraction
 * reached inside its band of LevelUtils.REPUTATION_LEVELS, and onDraw fills a translucent track,
 * overlays a vertical blue gradient for that fraction, then outlines the capsule. In the layout
 * editor it previews reputation 1650.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.LevelUtils;

/**
 * 声望值
 */
public class ReputationProgressView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Capsule outline rebuilt on each draw from the current size, used first as the clip and then
     * as the frame.
     */
    private final Path clipPath = new Path();
    private RectF leftArcRect;
    private RectF rightArcRect;
    private float progress = 0;

    public ReputationProgressView(Context context) {
        this(context, null);
    }

    public ReputationProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReputationProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        leftArcRect = new RectF();
        rightArcRect = new RectF();

        if (isInEditMode()) {
            setReputation(1650);
        }
    }

    public void setReputation(int reputation) {
        progress = percentFor(reputation);
        invalidate();
    }

    /**
     * Returns the position inside the band from levels[i] to levels[i+1]; with neighbouring
     * thresholds 1000 and 2000, 1650 gives 650 / 1000 = 0.65. A value below the first threshold
     * yields 0, and one at or above the last yields 1.
     */
    private float percentFor(int reputation) {
        if (reputation < LevelUtils.REPUTATION_LEVELS[LevelUtils.REPUTATION_LEVELS.length - 1]) {
            for (int i = 0; i < LevelUtils.REPUTATION_LEVELS.length - 1; i++) {
                if (reputation >= LevelUtils.REPUTATION_LEVELS[i] && reputation < LevelUtils.REPUTATION_LEVELS[i + 1]) {
                    return (float) (reputation - LevelUtils.REPUTATION_LEVELS[i]) / (float) (LevelUtils.REPUTATION_LEVELS[i + 1] - LevelUtils.REPUTATION_LEVELS[i]);
                }
            }
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float margin = DisplayUtil.dpToPx(1, getContext());

        // draw grey area
        mPaint.setColor(Color.WHITE);

        int height = getHeight();
        int width = getWidth();
        // v is the inner height after a 1dp margin top and bottom; each arc rect is a v-by-v
        // square at one end, giving semicircular caps.
        float v = height - margin * 2.f;
        leftArcRect.set(margin, margin, margin + v, margin + v);
        rightArcRect.set(width - v - margin, margin, width - margin, margin + v);

        clipPath.reset();
        // Left half circle from the bottom (90) round to the top, the top edge, the right half
        // circle from top to bottom, then the bottom edge back, closing the capsule.
        clipPath.addArc(leftArcRect, 90.f, 180.f);
        clipPath.lineTo(width - height / 2, margin);
        clipPath.addArc(rightArcRect, -90.f, 180.f);
        clipPath.lineTo(height / 2, margin + v);

        canvas.save();
        canvas.clipPath(clipPath);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.color_33000000));
        canvas.drawRect(margin, margin, width - margin, margin + v, mPaint);

        // draw progress
        Shader shader = new LinearGradient(margin, margin, margin, margin + v,
                Color.parseColor("#70B3FF"), Color.parseColor("#3B8FEE"), Shader.TileMode.CLAMP);
        mPaint.setColor(Color.WHITE);
        mPaint.setShader(shader);
        // The fill ends at (width - margin) * progress; the clip path rounds its square corners
        // into the caps.
        canvas.drawRect(margin, margin, (width - margin) * progress, margin + v, mPaint);
        canvas.restore();

        // draw frame
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(margin);
        // The shader was cleared first so the frame uses plain paint; its 1dp stroke is centered
        // on the path and covers the margin.
        canvas.drawPath(clipPath, mPaint);
    }
}
