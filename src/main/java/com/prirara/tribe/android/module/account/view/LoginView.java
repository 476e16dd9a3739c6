/*
 * Receives whether the signed-in user still has to fill in a profile.
 */
package com.prirara.tribe.android.module.account.view;

public interface LoginView extends AccountView {
  void onLoginResult(boolean isNeedProfileFill);
}
