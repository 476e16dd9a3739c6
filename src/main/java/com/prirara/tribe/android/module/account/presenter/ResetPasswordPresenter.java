/*
 * Declares resetting the password with a request, for the password reset screen's presenter.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.model.api.request.ResetPasswordRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface ResetPasswordPresenter extends BasePresenter {
  void resetPassword(ResetPasswordRequest request);
}
