/*
 * Password reset screen, told through onResetSuccess when the reset succeeded.
 */
package com.prirara.tribe.android.module.account.view;

public interface ResetPasswordView extends AccountView {
  void onResetSuccess();
}
