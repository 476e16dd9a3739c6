/*
 * Declares finishing sign-up with a filled request and sending the verification code again to a
 * phone number.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.request.CreateUserRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface RegisterCompletePresenter extends BasePresenter {
  void register(CreateUserRequest request);

  void sendVerifyCode(String phone);
}
