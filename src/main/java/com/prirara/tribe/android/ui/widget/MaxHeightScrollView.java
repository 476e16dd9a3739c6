/*
 * A ScrollView whose height can be capped. When maxHeight is zero or more, measuring replaces the
 * parent's height constraint with an at-most constraint of that many pixels; a negative value
 * leaves measuring unchanged.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.DisplayUtil;

public class MaxHeightScrollView extends ScrollView {

  private int maxHeight;

  public MaxHeightScrollView(Context context) {
    // This constructor reads no attributes, so maxHeight is set to -1, meaning no limit.
    super(context);
    setMaxHeight(-1);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
    // first attribute of R.styleable.MaxHeightScrollView, -1 means no limit
    setMaxHeight(a.getDimensionPixelSize(0, -1));
    a.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Set the maximum height
    int height = heightMeasureSpec;
    if (maxHeight >= 0) {
      // The parent's own height spec is discarded, not combined. For example, with maxHeight 400
      // and the parent offering exactly 600 pixels, the view measures at most 400 tall.
      height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    }

    super.onMeasure(widthMeasureSpec, height);
  }

  public int getMaxHeight() {
    return maxHeight;
  }

  /**
   * @param maxHeight in pix
   */
  public void setMaxHeight(int maxHeight) {
    // Only stores the value; it is applied at the next measure pass.
    this.maxHeight = maxHeight;
  }

  public int getMaxHeightDp() {
    return DisplayUtil.pxToDp(maxHeight);
  }

  public void setMaxHeightDp(int maxHeight) {
    // Stored in pixels after conversion, the same unit onMeasure uses.
    this.maxHeight = DisplayUtil.dpToPx(maxHeight);
  }
}
