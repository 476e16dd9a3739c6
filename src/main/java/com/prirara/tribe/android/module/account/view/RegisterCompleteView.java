/*
 * Code entry screen that completes sign-up: it gets the new account, confirms resent codes and
 * clears or focuses the code field on failures.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.event.ExitEvent;
import com.prirara.tribe.android.model.conversation.UserInfo;

public interface RegisterCompleteView extends AccountView {
  /**
   * Called after a code was sent again.
   */
  void showVerifySuccess();

  void onRegisterSuccess(UserInfo userInfo);

  /**
   * Called when the code was rejected.
   */
  void clearCodeInput();

  void focusCodeInput();

  void onResetPasswordEvent(ExitEvent event);
}
