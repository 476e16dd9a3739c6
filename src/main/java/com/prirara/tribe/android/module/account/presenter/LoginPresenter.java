/*
 * Declares the sign-in action that the login screen's presenter carries out with the given
 * request.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.request.LoginRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface LoginPresenter extends BasePresenter {
  void login(LoginRequest request);
}
