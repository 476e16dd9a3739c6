/*
 * Runs sign-in as one RxJava chain: the account is saved to SessionManager, the member is looked
 * up for communities other than master, and the view gets a flag telling whether a profile must be
 * filled in.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.model.api.request.LoginRequest;
import com.prirara.tribe.android.module.account.presenter.LoginPresenter;
import com.prirara.tribe.android.module.account.view.LoginView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

/**
 * Signs in, then looks up the member of this community. A user who is not a member yet comes back
 * with isNeedProfileFill set.
 */
public class LoginPresenterImpl extends BasePresenter<LoginView> implements LoginPresenter {

  /**
   * The master community skips the lookup and reports false; elsewhere any membersMe error,
   * network failure included, reports true instead of an error, while a failed login itself
   * reaches showMsg.
   */
  @Override public void login(LoginRequest request) {
    // Runs on the schedulers from applySchedulers with the loading dialog shown from subscribe
    // until termination; bindUntilDestroy ends it with the page.
    api.login(getPageContext().getId(), request)
        .doOnNext(userInfo -> {
          // Stores the account before the member lookup is requested.
          SessionManager.initUser(userInfo);
          SessionManager.login(userInfo);
        })
        .flatMap(userInfo -> getPageContext().isMaster() ? Observable.just(false)
            : api.membersMe(getPageContext().getId())
                .doOnNext(member -> getPageContext().initMember(member))
                .map(member -> false)
                .onErrorReturn(error -> true))
        .compose(RxTransformers.applySchedulers())
        .doOnSubscribe(disposable -> view.showLoadingDialog())
        .doFinally(() -> view.dismissLoadingDialog())
        .compose(bindUntilDestroy())
        .subscribe(needProfileFill -> view.onLoginResult(needProfileFill),
            error -> view.showMsg(ErrorMessageFactory.parseError(error)));
  }
}
