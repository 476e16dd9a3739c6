/*
 * Gives app dialogs a common base: the constructor passes the style resource straight to Dialog,
 * and setDialogView installs a view that was already built in code as the whole dialog content.
 */
package com.prirara.tribe.android.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

/**
 * The dialog all app dialogs build on: a plain Dialog with the style given.
 */
public class AppDialog extends Dialog {

  public AppDialog(@NonNull Context context, @StyleRes int style) {
    super(context, style);
  }

  /**
   * The view fills the dialog in place of a layout id.
   */
  public void setDialogView(View view) {
    setContentView(view);
  }
}
