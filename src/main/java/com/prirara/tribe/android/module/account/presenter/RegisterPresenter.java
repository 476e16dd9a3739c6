/*
 * Declares the server check of whether a nickname can be used.
 */
package com.prirara.tribe.android.module.account.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface RegisterPresenter extends BasePresenter {
  void checkNickname(String nickname);
}
