/*
 * Presenter contract that adds a single logout action to BasePresenter.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface PersonalLogoutView extends BasePresenter {
    void logout();
}
