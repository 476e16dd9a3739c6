/*
 * Contract for a notification list presenter: it owns the Items list behind the adapter, loads
 * pages, marks single rows read and counts unread rows. The two @Subscribe methods take
 * single-read and all-read bus events.
 */
package com.prirara.tribe.android.module.notification.presenter;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.ClearEvent;
import com.prirara.tribe.android.event.types.SettingEvent;
import com.prirara.tribe.android.model.conversation.NotificationModel;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

public interface NotificationPresenter extends BasePresenter {

  Items getAdapter();

  void loadNotifications(boolean refresh);

  void markAsRead(NotificationModel notification);

  int getUnreadCount();

  @Subscribe void onEventNotificationRead(SettingEvent event);

  @Subscribe void onEventAllNotificationRead(ClearEvent event);
}
