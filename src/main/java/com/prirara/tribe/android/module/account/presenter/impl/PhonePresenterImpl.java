/*
 * Asks the server to text a verification code to a phone number within the page's community and,
 * on success, tells the view to open the code screen.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.request.VerificationRequest;
import com.prirara.tribe.android.module.account.presenter.PhonePresenter;
import com.prirara.tribe.android.module.account.view.PhoneView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.rx.RxTransformers;

/**
 * Sends the verification code by text message and moves on to the code screen.
 */
public class PhonePresenterImpl extends BasePresenter<PhoneView> implements PhonePresenter {

  @Override public void requestVerifyCode(String phone) {
    VerificationRequest request = new VerificationRequest();
    request.mobilePhoneNumber = phone;
    // The loading dialog covers the request; a failure becomes a message through
    // ErrorMessageFactory and is shown, leaving the user on this screen.
    api.sendVerifications(getPageContext().getId(), request)
        .compose(RxTransformers.applySchedulers())
        .doOnSubscribe(disposable -> view.showLoadingDialog())
        .doFinally(() -> view.dismissLoadingDialog())
        .compose(bindUntilDestroy())
        .subscribe(result -> view.openVerifyCodeScreen(),
            error -> view.showMsg(ErrorMessageFactory.parseError(error)));
  }
}
