/*
 * Builds a two-button dialog from a Builder whose settings are copied into final fields, and
 * inflates one shared layout that can show a message, a custom view, a text input or a progress
 * bar. During construction, init() picks exactly one body mode: input if an input listener is set,
 * otherwise progress, otherwise message or custom content. It then shows or hides the buttons,
 * divider and button bar, and wires the click handlers. Later calls such as setProgress,
 * setCustomView and setPositiveEnabled change the already inflated views, so they rely on init()
 * having run first.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogBaseBinding;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.Locale;

/**
 * 通用对话框
 */
public class CommonDialog extends AppDialog {

  /**
   * Inflated once in the constructor with no parent; every setup method and subclass works on
   * these views.
   */
  protected final DialogBaseBinding binding;

  protected final Context mContext;

  private final CharSequence mTitle;

  private final String message;

  private int gravity;

  @NonNull
  private final String positiveText;

  @NonNull
  private final ColorStateList positiveTextColor;

  @NonNull
  private final String negativeText;

  @NonNull
  private final ColorStateList negativeTextColor;

  private final int positiveBackgroundRes;

  private final int negativeBackgroundRes;

  private final boolean positiveVisible;

  private final boolean negativeVisible;

  private final OnTextChangeListener inputListener;

  private final CharSequence inputHint;

  private final CharSequence inputText;

  private final boolean allowEmptyInput;

  private final boolean cancelable;

  private final boolean canceledOnTouchOutside;

  private OnButtonClickListener positiveListener;

  private OnButtonClickListener negativeListener;

  private final boolean dismissOnPositive;

  private final boolean dismissOnNegative;

  /**
   * Upper bound in pixels for the scrolling message or custom-view area, computed by the Builder.
   */
  private final int contentMaxHeight;

  private View mContentView;

  private final boolean useProgress;

  private final int mProgressMax;

  private final int mProgress;

  /**
   * Colour applied to the positive button text while it is disabled, in place of
   * positiveTextColor.
   */
  private final ColorStateList disabledTextColor;

  protected CommonDialog(Builder builder) {
    this(builder, R.style.Dialog_Base);
  }

  /**
   * All fields must be copied from the builder before init() runs, because init() and the setup
   * methods read them.
   */
  protected CommonDialog(Builder builder, @StyleRes int style) {
    super(builder.mContext, style);

    this.mContext = builder.mContext;
    this.mTitle = builder.mTitle;
    this.message = builder.message;
    this.gravity = builder.gravity;
    this.positiveText = builder.positiveText;
    this.positiveTextColor = builder.positiveTextColor;
    this.negativeText = builder.negativeText;
    this.negativeTextColor = builder.negativeTextColor;
    this.positiveBackgroundRes = builder.positiveBackgroundRes;
    this.negativeBackgroundRes = builder.negativeBackgroundRes;
    this.positiveVisible = builder.positiveVisible;
    this.negativeVisible = builder.negativeVisible;
    this.positiveListener = builder.positiveListener;
    this.negativeListener = builder.negativeListener;
    this.dismissOnPositive = builder.dismissOnPositive;
    this.dismissOnNegative = builder.dismissOnNegative;
    this.inputListener = builder.inputListener;
    this.inputHint = builder.inputHint;
    this.inputText = builder.inputText;
    this.allowEmptyInput = builder.allowEmptyInput;
    this.cancelable = builder.cancelable;
    this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
    this.contentMaxHeight = builder.contentMaxHeight;
    this.mContentView = builder.mContentView;
    this.useProgress = builder.useProgress;
    this.mProgressMax = builder.mProgressMax;
    this.mProgress = builder.mProgress;
    this.disabledTextColor = ColorStateList.valueOf(
        ResourceUtils.getColor(mContext, R.color.btn_dialog_d));

    // Inflated with a null parent and not attached; setDialogView in init() installs the root.
    this.binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_base, null, false);

    init();
  }

  /**
   * Runs once from the constructor and configures the whole dialog from the copied builder state.
   */
  private void init() {
    setDialogView(binding.getRoot());

    setCancelable(cancelable);
    setCanceledOnTouchOutside(canceledOnTouchOutside);

    initTitle();

    // The body modes exclude each other and are checked in priority order: input, then progress,
    // then content. For example, a builder with both setInput and useProgress gets only the input
    // field.
    if (inputListener != null) {
      setupInput();
    } else if (useProgress) {
      setupProgress();
    } else {
      setupContent();
    }

    // A button appears only if it is marked visible and its text is non-empty, so an empty label
    // also hides it.
    boolean showPositive = positiveVisible && !TextUtils.isEmpty(positiveText);
    if (showPositive) {
      binding.btnPositive.setText(positiveText);
      binding.btnPositive.setTextColor(positiveTextColor);
      if (positiveBackgroundRes != 0) {
        binding.btnPositive.setBackgroundResource(positiveBackgroundRes);
      }
      binding.btnPositive.setVisibility(View.VISIBLE);
    } else {
      binding.btnPositive.setVisibility(View.GONE);
    }

    boolean showNegative = negativeVisible && !TextUtils.isEmpty(negativeText);
    if (showNegative) {
      binding.btnNegative.setText(negativeText);
      binding.btnNegative.setTextColor(negativeTextColor);
      if (negativeBackgroundRes != 0) {
        binding.btnNegative.setBackgroundResource(negativeBackgroundRes);
      }
      binding.btnNegative.setVisibility(View.VISIBLE);
    } else {
      binding.btnNegative.setVisibility(View.GONE);
    }

    // The divider appears only when both buttons show; with a single button it would sit at the
    // edge.
    if (showPositive && showNegative) {
      binding.buttonDivider.setVisibility(View.VISIBLE);
    } else {
      binding.buttonDivider.setVisibility(View.GONE);
    }

    // When neither button shows, the whole button bar is hidden so no empty strip is left.
    if (!showPositive && !showNegative) {
      binding.layoutButtons.setVisibility(View.GONE);
    }

    // Handlers read the listener fields at click time, so setPositiveListener calls made after
    // construction still take effect.
    RxViews.clicks(binding.btnPositive).subscribe(ignored -> {
      // The input listener is called only here, on a positive click, and receives the final text
      // rather than each keystroke.
      if (inputListener != null) {
        inputListener.onInputChanged(binding.etInput.getText());
      }
      if (positiveListener != null) {
        positiveListener.onButtonClick(this, binding.btnPositive);
      }
      // Dismissal comes after both callbacks, so listeners can still read the dialog's views.
      if (dismissOnPositive) {
        dismiss();
      }
    });

    RxViews.clicks(binding.btnNegative).subscribe(ignored -> {
      if (negativeListener != null) {
        negativeListener.onButtonClick(this, binding.btnNegative);
      }
      if (dismissOnNegative) {
        dismiss();
      }
    });
  }

  /**
   * Shows the edit field, hides the scroll content and progress areas, and keeps the positive
   * button's enabled state tied to the text.
   */
  private void setupInput() {
    Window window = getWindow();
    if (window != null) {
      WindowManager.LayoutParams attributes = window.getAttributes();
      // Asks for the soft keyboard to be shown as soon as the dialog window gets focus.
      attributes.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
      window.setAttributes(attributes);
    }

    binding.etInput.setVisibility(View.VISIBLE);
    binding.contentScrollView.setVisibility(View.GONE);
    binding.layoutProgress.setVisibility(View.GONE);

    if (!TextUtils.isEmpty(inputHint)) {
      binding.etInput.setHint(inputHint);
    }
    if (!TextUtils.isEmpty(inputText)) {
      binding.etInput.append(inputText);
    }
    // Sets the initial enabled state from any prefilled text before edits begin.
    updatePositiveState();

    // Every text change re-evaluates whether the positive button may be pressed.
    RxTextView.textChanges(binding.etInput)
        .subscribe(sequence -> updatePositiveState());
  }

  private void initTitle() {
    if (!TextUtils.isEmpty(mTitle)) {
      binding.tvTitle.setText(mTitle);
    } else {
      binding.tvTitle.setVisibility(View.GONE);
    }
  }

  /**
   * A max of 0 or less keeps the progress bar's own maximum, but the label still prints the stored
   * mProgressMax.
   */
  private void setupProgress() {
    binding.contentScrollView.setVisibility(View.GONE);
    binding.layoutProgress.setVisibility(View.VISIBLE);

    if (mProgressMax > 0) {
      binding.progressBar.setMax(mProgressMax);
    }

    // Puts the starting value into the bar and the "progress/max" label. This works because
    // layoutProgress was made visible just above.
    if (mProgress >= 0) {
      setProgress(mProgress);
    }
  }

  /**
   * Shows either the custom view or the message. When it has neither, it collapses the content
   * container and pads the title instead.
   */
  private void setupContent() {
    binding.layoutProgress.setVisibility(View.GONE);
    binding.contentScrollView.setMaxHeight(contentMaxHeight);

    // The custom view takes precedence over the message; the gravity setting applies only to the
    // message text.
    boolean hasContent = true;
    if (mContentView != null) {
      binding.contentContainer.setVisibility(View.VISIBLE);
      binding.contentContainer.removeAllViews();
      binding.contentContainer.addView(mContentView, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    } else if (!TextUtils.isEmpty(message)) {
      binding.tvMessage.setText(message);
      binding.tvMessage.setGravity(gravity);
    } else {
      binding.contentContainer.setVisibility(View.GONE);
      hasContent = false;
    }

    // Removes the title's side padding. It adds 20dp of bottom padding only when there is no
    // content, so the title keeps some space above the buttons.
    binding.tvTitle.setPadding(0, binding.tvTitle.getPaddingTop(), 0, hasContent ? 0 : DisplayUtil.dp2px(20.0F));
  }

  /**
   * Replaces whatever is in the content container and reruns setupContent. This also hides the
   * progress layout, so it suits content-mode dialogs.
   */
  public void setCustomView(@NonNull View customView) {
    this.mContentView = customView;
    setupContent();
  }

  /**
   * Replaces the positive callback. The click handler reads this field on each click, so it can be
   * changed after construction.
   */
  public void setPositiveListener(OnButtonClickListener positiveListener) {
    this.positiveListener = positiveListener;
  }

  /**
   * Does nothing unless the progress layout is visible, which happens only in progress mode. For
   * example, setProgress(3) with max 10 sets the bar to 3 and the label to "3/10".
   */
  public void setProgress(int progress) {
    if (binding.layoutProgress.getVisibility() == View.VISIBLE) {
      binding.progressBar.setProgress(progress);
      binding.tvProgress.setText(String.format(Locale.getDefault(), "%d/%d", progress, mProgressMax));
    }
  }

  /**
   * Changing the text colour along with the enabled flag keeps a disabled button visibly grey,
   * whatever the selector would give.
   */
  public void setPositiveEnabled(boolean enabled) {
    binding.btnPositive.setEnabled(enabled);
    binding.btnPositive.setTextColor(enabled ? positiveTextColor : disabledTextColor);
  }

  /**
   * Enabled when empty input is allowed or the field has at least one character.
   */
  private void updatePositiveState() {
    setPositiveEnabled(allowEmptyInput || !TextUtils.isEmpty(binding.etInput.getText()));
  }

  public interface OnButtonClickListener {

    void onButtonClick(@NonNull CommonDialog dialog, @NonNull View button);
  }

  public interface OnTextChangeListener {

    void onInputChanged(CharSequence newText);
  }

  /**
   * Builder class for {@link CommonDialog}.
   */
  public static class Builder {

    private final Context mContext;

    /**
     * Read from the application context rather than the passed one, and used only for the
     * dimension lookups in the constructor.
     */
    private final Resources mResources
        = MagicTribeApplication.getContext().getResources();

    private CharSequence mTitle;

    private String message;

    /**
     * Message text is left-aligned unless setGravity changes it.
     */
    private int gravity = Gravity.LEFT;

    @NonNull
    private String positiveText;

    @NonNull
    private ColorStateList positiveTextColor;

    @NonNull
    private String negativeText;

    @NonNull
    private ColorStateList negativeTextColor;

    private int positiveBackgroundRes;

    private int negativeBackgroundRes;

    private boolean positiveVisible = true;

    private boolean negativeVisible = true;
    private OnButtonClickListener positiveListener;

    private OnButtonClickListener negativeListener;

    private boolean dismissOnPositive = true;

    private boolean dismissOnNegative = true;

    private OnTextChangeListener inputListener;

    private CharSequence inputHint;

    private CharSequence inputText;

    private boolean allowEmptyInput = false;

    private boolean cancelable = true;

    private boolean canceledOnTouchOutside = true;

    private int contentMaxHeight;

    private View mContentView;

    private boolean useProgress;

    private int mProgressMax;

    private int mProgress;

    /**
     * 构造
     */
    public Builder(Context context) {
      // Defaults: confirm and cancel labels, their colour selectors, both buttons visible,
      // dismissal on either button, and cancelable by back and outside touch.
      this.mContext = context;

      this.positiveText = context.getString(R.string.confirm);
      this.negativeText = context.getString(R.string.cancel);

      this.positiveTextColor = ResourceUtils.getColorStateList(context, R.color.sel_btn_dialog_positive);
      this.negativeTextColor = ResourceUtils.getColorStateList(context, R.color.sel_btn_dialog_negative);

      // Screen height minus two title bars, two tab bars, 40dp and 56dp. For example, with a 1920
      // px screen, a 144 px title, a 150 px tab and 120 and 168 px for the dp terms, the cap is
      // 1044 px.
      this.contentMaxHeight = DisplayUtil.getScreenHeight()
          - 2 * mResources.getDimensionPixelOffset(R.dimen.title_height)
          - 2 * mResources.getDimensionPixelOffset(R.dimen.tab_height)
          - DisplayUtil.dp2px(40.0F)
          - DisplayUtil.dp2px(56.0F);
    }

    /**
     * 设置标题
     *
     * @param resId 标题资源id
     */
    public Builder setTitle(@StringRes int resId) {
      return setTitle(mContext.getString(resId));
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public Builder setTitle(@NonNull CharSequence title) {
      this.mTitle = title;
      return this;
    }

    /**
     * 设置消息
     *
     * @param resId 资源id
     */
    public Builder setMessage(@StringRes int resId) {
      return setMessage(mContext.getString(resId));
    }

    /**
     * 设置消息
     *
     * @param message 消息
     */
    public Builder setMessage(@NonNull String message) {
      this.message = message;
      return this;
    }

    /**
     * 设置文字位置
     *
     * @param gravity 见{@link Gravity}
     */
    public Builder setGravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    public Builder setPositiveButton(@StringRes int resId) {
      return setPositiveButton(mContext.getString(resId));
    }

    public Builder setPositiveButton(@NonNull String text) {
      this.positiveText = text;
      return this;
    }

    public Builder setNegativeButton(@StringRes int resId) {
      return setNegativeButton(mContext.getString(resId));
    }

    public Builder setNegativeButton(@NonNull String text) {
      this.negativeText = text;
      return this;
    }

    public Builder setPositiveTextColor(@ColorRes int colorId) {
      this.positiveTextColor = ResourceUtils.getColorStateList(mContext, colorId);
      return this;
    }

    public Builder setPositiveVisible(boolean visible) {
      this.positiveVisible = visible;
      return this;
    }

    public Builder setNegativeVisible(boolean visible) {
      this.negativeVisible = visible;
      return this;
    }

    public Builder setPositiveListener(OnButtonClickListener listener) {
      this.positiveListener = listener;
      return this;
    }

    public Builder setNegativeListener(OnButtonClickListener listener) {
      this.negativeListener = listener;
      return this;
    }

    public Builder setDismissOnPositive(boolean dismissOnPositive) {
      this.dismissOnPositive = dismissOnPositive;
      return this;
    }

    /**
     * Switches the dialog into input mode. The listener is required because it is also what init()
     * checks to choose that mode.
     */
    public Builder setInput(@Nullable CharSequence hint,
                            @Nullable CharSequence text,
                            boolean allowEmpty,
                            @NonNull OnTextChangeListener listener) {
      this.inputListener = listener;
      this.inputHint = hint;
      this.inputText = text;
      this.allowEmptyInput = allowEmpty;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public Builder setCustomView(@NonNull View customView) {
      this.mContentView = customView;
      return this;
    }

    public Builder useProgress() {
      useProgress = true;
      return this;
    }

    public Builder setProgressMax(int max) {
      mProgressMax = max;
      return this;
    }

    /**
     * Only constructs the dialog; the caller must still call show().
     */
    public CommonDialog build() {
      return new CommonDialog(this);
    }

    /**
     * Builds and shows in one step, and returns the dialog so the caller can update or dismiss it
     * later.
     */
    public CommonDialog showDialog() {
      CommonDialog dialog = build();
      dialog.show();

      return dialog;
    }
  }
}
