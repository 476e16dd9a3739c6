/*
 * Declares the request for a verification code sent to a phone number.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface PhonePresenter extends BasePresenter {
  void requestVerifyCode(String phone);
}
