/*
 * Declares what a feed screen must offer its presenter: refreshing the feed, updating the blog at
 * a position and setting a row's like state. It also declares event-bus handlers for blog, like,
 * collect, follow, comment and double-tap events, on top of back navigation and the base view
 * contract.
 */
package com.prirara.tribe.android.module.feed.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.BlogUpdateEvent;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.event.types.ProfileEvent;
import com.prirara.tribe.android.event.types.RefreshEvent;
import com.prirara.tribe.android.event.types.TitleEvent;
import com.prirara.tribe.android.event.types.UserEvent;
import com.prirara.tribe.android.event.types.UserHolder;
import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface FeedEventView extends BackNavigable, MagicTribeView {

  void refreshFeed();

  void updateBlog(Blog blog, int position);

  void setLikeState(boolean isLike, int position, int like);

  /**
   * With RxBus, the handler for a posted event is picked by its parameter type, so each method
   * below receives the event class it declares, whatever its name suggests.
   */
  @Subscribe
  void onUpdateBlogEvent(BlogUpdateEvent event);

  @Subscribe
  void onLikeEvent(UserUpdateEvent event);

  @Subscribe
  void onUnLikeBlogEvent(UserHolder holder);

  @Subscribe
  void onCollectBlogEvent(UserEvent event);

  @Subscribe
  void onUnCollectBlogEvent(ProfileEvent event);

  @Subscribe
  void onFollowEvent(NameEvent event);

  @Subscribe
  void onUnFollowEvent(TitleEvent event);

  @Subscribe
  void onDoubleTapMainViewEvent(RefreshEvent refreshEvent);

  @Subscribe
  void onCommentEvent(MessageEvent event);
}
