/*
 * Sends the password reset request for the page's community, showing the loading dialog while it
 * runs, then calls onResetSuccess or shows the parsed error message.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.request.ResetPasswordRequest;
import com.prirara.tribe.android.module.account.presenter.ResetPasswordPresenter;
import com.prirara.tribe.android.module.account.view.ResetPasswordView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class ResetPasswordPresenterImpl extends BasePresenter<ResetPasswordView>
    implements ResetPasswordPresenter {

  @Override public void resetPassword(ResetPasswordRequest request) {
    // bindUntilDestroy drops the result if the page is destroyed first, so neither callback runs
    // on a destroyed view.
    api.resetPassword(getPageContext().getId(), request)
        .compose(RxTransformers.applySchedulers())
        .doOnSubscribe(disposable -> view.showLoadingDialog())
        .doFinally(() -> view.dismissLoadingDialog())
        .compose(bindUntilDestroy())
        .subscribe(result -> view.onResetSuccess(),
            error -> view.showMsg(ErrorMessageFactory.parseError(error)));
  }
}
