/*
 * A button built from stacked background views and a title, whose look follows a displayed state:
 * Normal, Pressed or Progress. That state is either forced by setStatus or, while the status is
 * Idle, set by touch events switching between Normal and Pressed. updateViews applies the state by
 * toggling backgrounds, shifting the title by verticalOffset and choosing the text. drawChild
 * clips the progress background to mProgress out of mMax. init reads the layout attributes and
 * must run before any state change, since updateViews uses the views it finds.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;
import com.prirara.tribe.android.util.Logger;

public class MagicButton extends RelativeLayout {

  /**
   * Requested status: Idle hands control to touch feedback, and the others fix the displayed state
   * regardless of touches.
   */
  public enum Status {
    Idle, Normal, Pressed, Progress,
  }

  /**
   * Displayed state; also the value touches record for use while the status is Idle.
   */
  public enum ViewStatus {
    Normal, Pressed, Progress,
  }

  /**
   * Field initializers run after the superclass constructor, so getContext is already available
   * here.
   */
  private final int verticalOffset = getContext().getResources()
      .getDimensionPixelSize(R.dimen.offset_magic_button);
  private final Rect clipRect = new Rect();
  private Status status;
  private ViewStatus viewStatus;
  private CharSequence mText;
  private CharSequence pressedText;
  private int mProgress;
  private int mMax;

  // views
  private DrawableBoundsTextView titleView;
  private View normalBackground;
  private View pressedBackground;
  private View progressTrackBackground;
  private View progressBackground;

  // listeners
  private OnTouchListener touchListener;

  public MagicButton(Context context) {
    this(context, null);
  }

  public MagicButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Set before init because init ends in updateViews, which switches on viewStatus when the
    // status is Idle; a null enum there would throw.
    viewStatus = ViewStatus.Normal;
    init(context, attrs);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public MagicButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    viewStatus = ViewStatus.Normal;
    init(context, attrs);
  }

  /**
   * The listener is kept instead of being registered with View, so onTouchEvent still updates the
   * pressed look before handing the event on.
   */
  @Override
  public void setOnTouchListener(OnTouchListener l) {
    touchListener = l;
  }

  public void setText(CharSequence text) {
    mText = text;
    titleView.setText(mText);
  }

  public void setText(@StringRes int textId) {
    setText(getContext().getString(textId));
  }

  public void setTextColor(ColorStateList color) {
    titleView.setTextColor(color);
  }

  public void setTextColor(int color) {
    titleView.setTextColor(color);
  }

  public void setTextSize(float size) {
    setTextSize(0, size); // TypedValue.COMPLEX_UNIT_PX = 0;
  }

  public void setTextSize(int unit, float size) {
    titleView.setTextSize(unit, size);
  }

  /**
   * Re-applies the views only when the status actually changes.
   */
  public void setStatus(Status status) {
    if (this.status != status) {
      this.status = status;
      updateViews();
    }
  }

  public void resetStatus() {
    setStatus(Status.Idle);
  }

  public void setProgress(int progress) {
    // Only invalidates; the new width takes effect in drawChild on the next draw.
    if (this.mProgress != progress) {
      this.mProgress = progress;
      invalidate();
    }
  }

  public void setMax(int max) {
    if (this.mMax != max) {
      this.mMax = max;
      invalidate();
    }
  }

  private void updateViews() {
    ViewStatus newViewStatus = getCurrentViewStatus();
    switch (newViewStatus) {
      case Normal:
        progressTrackBackground.setVisibility(View.INVISIBLE);
        progressBackground.setVisibility(View.INVISIBLE);
        normalBackground.setVisibility(View.VISIBLE);
        {
          // Normal raises the title by giving it a bottom margin of verticalOffset. Pressed and
          // Progress move that offset to the top margin, so the title drops by the same amount.
          LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
          layoutParams.topMargin = 0;
          layoutParams.bottomMargin = verticalOffset;
          titleView.setLayoutParams(layoutParams);
        }
        titleView.setText(mText);
        break;

      case Pressed:
        progressTrackBackground.setVisibility(View.INVISIBLE);
        progressBackground.setVisibility(View.INVISIBLE);
        normalBackground.setVisibility(View.INVISIBLE);
        {
          LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
          layoutParams.topMargin = verticalOffset;
          layoutParams.bottomMargin = 0;
          titleView.setLayoutParams(layoutParams);
        }
        // Only the Pressed state shows pressedText; the other two states show mText.
        titleView.setText(pressedText);
        break;

      case Progress:
        progressTrackBackground.setVisibility(View.VISIBLE);
        progressBackground.setVisibility(View.VISIBLE);
        normalBackground.setVisibility(View.INVISIBLE);
        {
          LayoutParams layoutParams = (LayoutParams) titleView.getLayoutParams();
          layoutParams.topMargin = verticalOffset;
          layoutParams.bottomMargin = 0;
          titleView.setLayoutParams(layoutParams);
        }
        titleView.setText(mText);
        break;

      default:
        break;
    }
  }

  private ViewStatus getCurrentViewStatus() {
    ViewStatus newViewStatus;
    switch (status) {
      case Idle:
        newViewStatus = viewStatus;
        break;
      case Normal:
        newViewStatus = ViewStatus.Normal;
        break;
      case Pressed:
        newViewStatus = ViewStatus.Pressed;
        break;
      case Progress:
        newViewStatus = ViewStatus.Progress;
        break;
      default:
        newViewStatus = ViewStatus.Normal;
        break;
    }
    return newViewStatus;
  }

  private void init(Context context, AttributeSet attrs) {
    inflate(context, R.layout.layout_magic_button, this);
    titleView = (DrawableBoundsTextView) findViewById(R.id.mb_tv_title);
    normalBackground = findViewById(R.id.mb_v_bg_normal);
    pressedBackground = findViewById(R.id.mb_v_bg_pressed);
    progressBackground = findViewById(R.id.mb_v_bg_progress);
    progressTrackBackground = findViewById(R.id.mb_v_bg_progress_bg);

    // attributes are read by their index in R.styleable.MagicButton
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MagicButton);
    mText = a.getString(10);
    pressedText = a.getString(12);
    // An empty or missing pressed text falls back to the normal text.
    if (TextUtils.isEmpty(pressedText)) {
      pressedText = mText;
    }

    ColorStateList textColor =
        a.getColorStateList(11);
    if (textColor == null) {
      textColor = ColorStateList.valueOf(-1);
    }

    float textSize = a.getDimension(13,
        getContext().getResources().getDimension(R.dimen.text_size_magic_button));

    // Values 1 to 3 select Normal, Pressed and Progress. 0, a missing attribute or any other value
    // leaves the button in Idle, driven by touches.
    int statusIndex = a.getInt(7, 0);
    switch (statusIndex) {
      case 1:
        status = Status.Normal;
        break;
      case 2:
        status = Status.Pressed;
        break;

      case 3:
        status = Status.Progress;
        break;

      default:
        status = Status.Idle;
        break;
    }

    // Defaults when unset: max 100, progress 0.
    mMax = a.getInt(8, 100);
    mProgress = a.getInt(9, 0);

    // Icon size defaults to whatever the title view already reports.
    int iconWidth =
        a.getDimensionPixelOffset(6,
            titleView.getDrawableWidth());
    int iconHeight = a.getDimensionPixelOffset(1,
        titleView.getDrawableHeight());

    // Resource id 0 means no drawable on that side.
    int left = a.getResourceId(2, 0);
    int top = a.getResourceId(5, 0);
    int right = a.getResourceId(4, 0);
    int bottom = a.getResourceId(0, 0);
    int drawablePadding = a.getDimensionPixelOffset(
        3, 0);

    titleView.setDrawableWidth(iconWidth);
    titleView.setDrawableHeight(iconHeight);
    titleView.setCompoundDrawablePadding(drawablePadding);
    titleView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    a.recycle();

    // Applied after recycle through the title view. setTextSize(float) treats the size as pixels,
    // which is the unit getDimension returns.
    setTextColor(textColor);
    setTextSize(textSize);

    updateViews();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches always update viewStatus, but updateViews only shows it while the status is Idle.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        viewStatus = ViewStatus.Pressed;
        updateViews();
        break;

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        viewStatus = ViewStatus.Normal;
        updateViews();
        break;

      default:
        break;
    }

    // A set listener decides whether the event is consumed and replaces the default handling,
    // including click detection in super.onTouchEvent.
    if (touchListener != null) {
      return touchListener.onTouch(this, event);
    } else {
      return super.onTouchEvent(event);
    }
  }

  @Override
  protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
    if (child == progressBackground
        && getCurrentViewStatus() == ViewStatus.Progress) {
      canvas.save();
      // Multiplying before dividing keeps integer precision. For example, width 300, progress 40
      // and max 100 give a clip 120 pixels wide.
      int right = getWidth() * mProgress / mMax;
      int bottom = getHeight();
      clipRect.set(0, 0, right, bottom);

      Logger.error("draw_width:" + right + " height:" + bottom);
      canvas.clipRect(clipRect);
      // The canvas is saved and restored around the draw so the clip applies to this child only.
      boolean more = super.drawChild(canvas, child, drawingTime);
      canvas.restore();
      return more;
    } else {
      return super.drawChild(canvas, child, drawingTime);
    }
  }
}
