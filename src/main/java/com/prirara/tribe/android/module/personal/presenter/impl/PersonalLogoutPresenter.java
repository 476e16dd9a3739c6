/*
 * Logs the user out by asking the server to end the session while showing progress, then clearing
 * the local session.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import com.prirara.tribe.android.module.personal.presenter.PersonalLogoutView;
import com.prirara.tribe.android.module.personal.view.LogoutEventView;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class PersonalLogoutPresenter<V extends LogoutEventView> extends BasePresenter<V> implements
        PersonalLogoutView {

    @Override
    public void logout() {
        // doFinally runs SessionManager.logout whether the request succeeds, fails or is disposed,
        // so the local session is cleared even when the server cannot be reached.
        api.logout(this.getPageContext().getId())
                .compose(RxTransformers.withProgress(this.view))
                .doFinally(() -> SessionManager.logout())
                .compose(bindUntilDestroy())
                .subscribe();
    }

}
