/*
 * Finishes sign-up and resends verification codes for the current community. register saves the
 * new account to SessionManager before the view hears of success; both requests show the loading
 * dialog and end with the page.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.request.CreateUserRequest;
import com.prirara.tribe.android.model.api.request.VerificationRequest;
import com.prirara.tribe.android.module.account.presenter.RegisterCompletePresenter;
import com.prirara.tribe.android.module.account.view.RegisterCompleteView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

/**
 * Signs the user up with the code from the text message; a rejected code clears the input.
 */
public class RegisterCompletePresenterImpl extends BasePresenter<RegisterCompleteView>
    implements RegisterCompletePresenter {

  @Override public void register(CreateUserRequest request) {
    api.createUser(getPageContext().getId(), request)
        .doOnNext(userInfo -> {
          // The account is initialised and logged in before the result reaches onRegisterSuccess.
          SessionManager.initUser(userInfo);
          SessionManager.login(userInfo);
        })
        .compose(RxTransformers.applySchedulers())
        .doOnSubscribe(disposable -> view.showLoadingDialog())
        .doFinally(() -> view.dismissLoadingDialog())
        .compose(bindUntilDestroy())
        .subscribe(userInfo -> view.onRegisterSuccess(userInfo), error -> {
          view.showMsg(ErrorMessageFactory.parseError(error));
          // Any failure, not only a rejected code, clears the typed code after the message.
          view.clearCodeInput();
        });
  }

  /**
   * Same request as PhonePresenterImpl.requestVerifyCode, but success only shows a confirmation.
   */
  @Override public void sendVerifyCode(String phone) {
    VerificationRequest request = new VerificationRequest();
    request.mobilePhoneNumber = phone;
    api.sendVerifications(getPageContext().getId(), request)
        .compose(RxTransformers.applySchedulers())
        .doOnSubscribe(disposable -> view.showLoadingDialog())
        .doFinally(() -> view.dismissLoadingDialog())
        .compose(bindUntilDestroy())
        .subscribe(result -> view.showVerifySuccess(), error -> {
          view.showMsg(ErrorMessageFactory.parseError(error));
          // A failed resend keeps the typed code and puts focus on the field.
          view.focusCodeInput();
        });
  }
}
