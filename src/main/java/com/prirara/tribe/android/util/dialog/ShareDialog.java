/*
 * A bottom-anchored, full-width sheet with a cancel row and five share option rows. Construction
 * inflates the layout, sizes the window and subscribes each row's clicks. Every option row
 * dismisses the dialog first and then calls the matching listener method. The listener is read at
 * click time, so setShareListener may be called any time before the user taps.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.PopShareBinding;
import com.prirara.tribe.android.util.rx.RxViews;

/**
 * 分享对话框
 */
public class ShareDialog extends AppDialog {

  private final PopShareBinding binding;

  private OnShareListener shareListener;

  private String mTitle;

  public ShareDialog(Context context) {
    super(context, R.style.Dialog_Bottom);

    this.binding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.pop_share, null, false);

    init();
  }

  /**
   * setDialogView must run before setupWindow so the window being sized holds the share layout.
   */
  private void init() {
    setDialogView(binding.getRoot());

    setCancelable(true);
    setCanceledOnTouchOutside(true);

    setupWindow();

    // Cancel only dismisses and never reaches the listener.
    RxViews.clicks(binding.tvCancel)
        .subscribe(ignored -> dismiss());

    RxViews.clicks(binding.tvShareOption1)
        .subscribe(ignored -> {
          // Dismissal happens before the callback, so the sheet has started closing even if the
          // listener opens another screen.
          dismiss();

          if (shareListener != null) {
            shareListener.onShareOption1();
          }
        });

    RxViews.clicks(binding.tvShareOption2)
        .subscribe(ignored -> {
          dismiss();

          if (shareListener != null) {
            shareListener.onShareOption2();
          }
        });

    RxViews.clicks(binding.tvShareOption3)
        .subscribe(ignored -> {
          dismiss();

          if (shareListener != null) {
            shareListener.onShareOption3();
          }
        });

    RxViews.clicks(binding.tvShareOption4)
        .subscribe(ignored -> {
          dismiss();

          if (shareListener != null) {
            shareListener.onShareOption4();
          }
        });

    RxViews.clicks(binding.tvShareOption5)
        .subscribe(ignored -> {
          dismiss();

          if (shareListener != null) {
            shareListener.onShareOption5();
          }
        });
  }

  /**
   * Clearing the decor view's padding and using full width with bottom gravity lets the sheet span
   * the screen edge to edge at the bottom. Its height follows its content.
   */
  private void setupWindow() {
    Window window = getWindow();
    if (window != null) {
      View decorView = window.getDecorView();
      decorView.setPadding(0, 0, 0, 0);

      WindowManager.LayoutParams params = window.getAttributes();
      params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      window.setAttributes(params);
      window.setGravity(Gravity.BOTTOM);
    }
  }

  /**
   * Replaces any earlier listener; a null listener makes the option rows only dismiss.
   */
  public void setShareListener(OnShareListener listener, @NonNull String title) {
    this.shareListener = listener;
    this.mTitle = title;
  }

  public interface OnShareListener {

    void onShareOption1();

    void onShareOption2();

    void onShareOption3();

    void onShareOption4();

    void onShareOption5();
  }
}
