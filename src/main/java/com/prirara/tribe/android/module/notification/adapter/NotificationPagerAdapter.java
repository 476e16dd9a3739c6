/*
 * Builds four notification tabs, each a NotificationFragment for one type string, and sums their
 * unread state. createFragment maps positions 0 to 3 onto the Comment, Like, Follow and Collect
 * types for the same user and attaches the shared TabCountListener. hasUnreadNotifications and
 * getUnreadCount both walk those four positions through getItem and ask each fragment that
 * implements NotificationView for its count.
 */
package com.prirara.tribe.android.module.notification.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.module.base.adapter.TitledFragmentPagerAdapter;
import com.prirara.tribe.android.module.notification.NotificationFragment;
import com.prirara.tribe.android.module.notification.view.NotificationView;

public class NotificationPagerAdapter extends TitledFragmentPagerAdapter {

  private final NotificationFragment.TabCountListener listener;
  private final String userId;

  public NotificationPagerAdapter(FragmentManager fm, String[] titles,
      NotificationFragment.TabCountListener listener, String userId) {
    super(fm, titles);
    this.listener = listener;
    this.userId = userId;
  }

  /**
   * Positions outside 0 to 3 fall to the default branch and return null with no listener attached;
   * the position is passed to the builder along with the type.
   */
  @Override protected Fragment createFragment(int position) {
    NotificationFragment fragment = null;

    switch (position) {
      case 0:
        fragment = ScreenBinder.notificationFragmentBuilder(userId, "Comment", position).build();
        break;
      case 1:
        fragment = ScreenBinder.notificationFragmentBuilder(userId, "Like", position).build();
        break;
      case 2:
        fragment = ScreenBinder.notificationFragmentBuilder(userId, "Follow", position).build();
        break;
      case 3:
        fragment = ScreenBinder.notificationFragmentBuilder(userId, "Collect", position).build();
        break;
      default:
        break;
    }

    if (fragment != null) {
      fragment.setTabCountListener(listener);
    }

    return fragment;
  }

  public boolean hasUnreadNotifications() {
    boolean flag = false;

    // Stops at the first tab with a positive count; for counts 0, 3, 5, 0 the loop ends at
    // position 1 and returns true.
    for (int i = 0; i < 4; i++) {
      Fragment fragment = getItem(i);
      if (fragment != null
          && fragment instanceof NotificationView
          && ((NotificationView) fragment).getUnreadCount() > 0) {
        flag = true;
        break;
      }
    }

    return flag;
  }

  public int getUnreadCount() {
    int unreadCount = 0;

    // Null or non-NotificationView tabs add 0; counts 0, 3, 5, 0 give 8.
    for (int i = 0; i < 4; i++) {
      Fragment fragment = getItem(i);
      unreadCount += fragment != null && fragment instanceof NotificationView
          ? ((NotificationView) fragment).getUnreadCount() : 0;
    }

    return unreadCount;
  }
}
