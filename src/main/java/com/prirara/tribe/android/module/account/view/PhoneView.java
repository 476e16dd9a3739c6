/*
 * Phone number screen; it opens the code screen once a code is sent and receives register and
 * password reset events.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.event.ExitEvent;
import com.prirara.tribe.android.event.RegisterEvent;

public interface PhoneView extends AccountView {
  /**
   * Called once the verification code has been sent.
   */
  void openVerifyCodeScreen();

  void onRegisterEvent(RegisterEvent event);

  void onResetPasswordEvent(ExitEvent event);
}
