/*
 * Presenter contract whose single action, markAllAsRead, NotificationAllReadPresenterImpl
 * implements.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface NotificationAllReadPresenter extends BasePresenter {

  void markAllAsRead();
}
