/*
 * Asks the server to mark notifications read for the current page context id, then posts a
 * ClearEvent tagged with that same id. NotificationPresenterImpl instances whose tag matches react
 * to the event by flipping their loaded rows to read. The event is posted from the success
 * callback, so local rows change only after the server call returns a result.
 */
package com.prirara.tribe.android.module.notification.presenter.impl;

import com.prirara.tribe.android.event.types.ClearEvent;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.notification.presenter.NotificationAllReadPresenter;
import com.prirara.tribe.android.module.notification.view.NotificationAllReadView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class NotificationAllReadPresenterImpl extends BasePresenter<NotificationAllReadView>
    implements NotificationAllReadPresenter {

  @Override public void markAllAsRead() {
    api.markNotificationsAsRead(getPageContext().getId())
        .compose(RxTransformers.handleError(view))
        .compose(bindUntilDestroy())
        .subscribe(result -> {
          RxBusProvider.getBus().post(new ClearEvent(getPageContext().getId()));
        });
  }
}
