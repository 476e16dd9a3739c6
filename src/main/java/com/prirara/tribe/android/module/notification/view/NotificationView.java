/*
 * Contract the presenter uses to drive the notification list. The notify methods match its list
 * changes, showContent and showErrorCallback switch the screen state, and getUnreadCount supplies
 * the per-tab count the pager adds up.
 */
package com.prirara.tribe.android.module.notification.view;

import com.prirara.tribe.android.module.base.view.LoadingView;
import com.prirara.tribe.android.module.base.view.LoadMoreView;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface NotificationView extends LoadingView, LoadMoreView, MagicTribeView {

  int getUnreadCount();

  void notifyItemChanged(int index);

  void notifyItemRangeInserted(int positionStart, int itemCount);

  void notifyDataSetChanged();

  void onLoadFinished();

  void showContent();

  void showLoadingCallback();

  void showErrorCallback();

  void scrollToTopSmooth();
}
