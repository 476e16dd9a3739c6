/*
 * Checks nicknames with the server in the background, with no loading dialog, and reports each
 * answer together with the nickname it belongs to.
 */
package com.prirara.tribe.android.module.account.presenter.impl;

import com.prirara.tribe.android.module.account.presenter.RegisterPresenter;
import com.prirara.tribe.android.module.account.view.RegisterView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.disposables.Disposable;

/**
 * Checks each typed nickname with the server. A newer check drops the one still running, so only
 * the last nickname is reported.
 */
public class RegisterPresenterImpl extends BasePresenter<RegisterView> implements RegisterPresenter {

  /**
   * The running check; null until the first call.
   */
  private Disposable checking;

  @Override public void checkNickname(String nickname) {
    // Disposing the earlier subscription drops its result, so a slow answer for "ab" cannot arrive
    // after the one for "abc".
    if (checking != null && !checking.isDisposed()) {
      checking.dispose();
    }
    checking = api.checkNickname(getPageContext().getId(), nickname)
        .compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy())
        .subscribe(response -> view.onNicknameChecked(nickname, response.available),
            error -> view.onNicknameCheckFailed(ErrorMessageFactory.parseError(error)));
  }
}
