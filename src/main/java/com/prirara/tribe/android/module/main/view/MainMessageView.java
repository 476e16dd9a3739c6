package com.prirara.tribe.android.module.main.view;

import com.prirara.tribe.android.event.types.BlogPublishEvent;
import com.prirara.tribe.android.event.types.LogoutEvent;
import com.prirara.tribe.android.event.types.NoticeEvent;
import com.prirara.tribe.android.event.types.PageEvent;
import com.prirara.tribe.android.event.types.ToggleEvent;
import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.module.main.item.BadgeInfo;

import java.util.List;

/**
 * The main screen as its presenter sees it.
 */
public interface MainMessageView extends MagicTribeView {

  /**
   * Appends the communities to the drawer grid.
   */
  void showItems(List<Community> data);

  void showCategory(BadgeInfo info);

  /**
   * Whether the member has checked in today.
   */
  void setRefreshing(boolean result);

  void showUnreadCount(int unreadCount);

  /**
   * Redraws one community of the grid.
   */
  void showItem(Community item);

  /**
   * Enters the community with this id.
   */
  void showMessage(String data);

  void onLikeEvent(UserUpdateEvent event);

  void onEventUnReadCountUpdated(ToggleEvent event);

  void onEventUpdateConversationUnReadCount(PageEvent event);

  void onReputationUpdateEvent(LogoutEvent event);

  void onPublishBlogEvent(BlogPublishEvent event);

  void onMemberProfileUpdateEvent(NoticeEvent event);
}
