/*
 * Nickname screen that gets each check's result tagged with its nickname, check failures and
 * register events.
 */
package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.event.RegisterEvent;

public interface RegisterView extends AccountView {
  void onNicknameChecked(String nickname, boolean available);

  void onNicknameCheckFailed(String message);

  void onRegisterEvent(RegisterEvent event);
}
