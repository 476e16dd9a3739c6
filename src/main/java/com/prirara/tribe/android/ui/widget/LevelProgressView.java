/*
 * Draws a horizontal progress fill whose width reflects a reputation score against the reputation
 * thresholds in LevelUtils. The setters store the score, turn it into a ratio from 0 to 1, and
 * invalidate. Each onDraw then builds a fresh bitmap: a level_progress drawable cut to ratio times
 * width, masked by the bg_level_mask drawable. When animation is on, successive draws grow the
 * filled part in small steps until it reaches the stored ratio.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.ActivityNav;
import com.prirara.tribe.android.util.LevelUtils;

public class LevelProgressView extends View {

  private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  boolean animating = false;
  double animatedRatio = 0D;
  int reputation = 0;
  double currentRatio;
  private Context mContext;

  public LevelProgressView(Context context) {
    this(context, null);
  }

  public LevelProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LevelProgressView(Context context, AttributeSet attrs,
      int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context context) {
    mContext = context;
  }

  /**
   * 根据当前的reputation，以等级的尺度来设置进度条--即等级从1-2，进度从0%-100%
   */
  public void setReputation(int reputation) {
    setReputationAnimated(reputation, false);
  }

  public void setReputationAnimated(int reputation, boolean animated) {
    this.animating = animated;
    this.reputation = reputation;
    currentRatio = computeRatio(reputation, true);
    invalidate();
  }

  /**
   * 根据当前的reputation，以下一等级所需的reputation为总量来设置进度条
   */
  public void setReputationForTotalRatio(int reputation) {
    setReputationTotalAnimated(reputation, false);
  }

  public void setReputationTotalAnimated(int reputation, boolean animated) {
    this.animating = animated;
    this.reputation = reputation;
    currentRatio = computeRatio(reputation, false);
    invalidate();
  }

  /**
   * Finds the threshold pair i, i+1 that holds the score. With asLevel the ratio is progress
   * inside that level; otherwise it is the score over the next threshold. For example, with
   * thresholds 0, 100, 300 and score 200, it is 0.5 as a level and about 0.67 of the total. Scores
   * at or past the last threshold give 1, and scores below the first give 0.
   */
  private double computeRatio(int reputation, boolean asLevel) {
    double ratio = 0;

    if (reputation >= LevelUtils.REPUTATION_THRESHOLDS[LevelUtils.REPUTATION_THRESHOLDS.length - 1]) {
      ratio = 1D; //已经是最高级
    } else {
      for (int i = 0; i < LevelUtils.REPUTATION_THRESHOLDS.length - 1; i++) {
        if (reputation >= LevelUtils.REPUTATION_THRESHOLDS[i] &&
            reputation < LevelUtils.REPUTATION_THRESHOLDS[i + 1]) {
          if (asLevel) {
            ratio = (reputation - LevelUtils.REPUTATION_THRESHOLDS[i]) /
                (double) (LevelUtils.REPUTATION_THRESHOLDS[i + 1] - LevelUtils.REPUTATION_THRESHOLDS[i]);
          } else {
            ratio = reputation / (double) LevelUtils.REPUTATION_THRESHOLDS[i + 1];
          }
          break;
        }
      }
    }
    return ratio;
  }

  private Bitmap createProgressBitmap(int width, int height) {
    int mWidth = width;
    int mHeight = height;
    double targetRatio = currentRatio;
    // Each animated frame adds 0.01 and schedules another draw 10 ms later, so growing to 0.5
    // takes about 50 frames. animatedRatio is never lowered, so a later animation starts where the
    // last one stopped.
    if (animating && animatedRatio < currentRatio) {
      animatedRatio += 0.01D;
      targetRatio = animatedRatio;
      postInvalidateDelayed(10);
    }
    int progressWidth = (int) (targetRatio * mWidth);
    Bitmap progress = ActivityNav.drawableToBitmap(
        ContextCompat.getDrawable(mContext, R.drawable.level_progress),
        progressWidth, mHeight);
    Bitmap mask =
        ActivityNav.drawableToBitmap(ContextCompat.getDrawable(mContext, R.drawable.bg_level_mask), mWidth, mHeight);

    Bitmap result = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
    Canvas mCanvas = new Canvas(result);
    mCanvas.drawBitmap(progress, 0, 0, mPaint);
    // DST_IN keeps the progress pixels only where the mask is opaque, giving the fill the mask's
    // shape. The xfermode is cleared right after so the shared paint draws normally next time.
    mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    mCanvas.drawBitmap(mask, 0, 0, mPaint);
    mPaint.setXfermode(null);
    progress.recycle();
    mask.recycle();
    return result;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int width = getWidth();
    int height = getHeight();
    Bitmap bitmap = createProgressBitmap(width, height);
    canvas.drawBitmap(bitmap, 0, 0, null);
  }
}
