package com.prirara.tribe.android.module.feed.mvp;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

/**
 * What the feed screen asks its presenter: a page of each feed type, the paging state and the
 * actions on a post.
 */
public interface FeedView extends BasePresenter {
  void loadLeaderboardFeed(String category, String period);

  boolean hasMore();

  void resetPaging();

  Items getItems();

  void loadMainFeed();

  void loadSmartFeed();

  void loadLatestFeed();

  void loadFollowingFeed();

  void loadCollectedFeed();

  void loadHistoryFeed();

  boolean isLoading();

  void notifyDataChanged();

  void scrollToTop();

  void onBlogPraised(Blog blog, int position);

  void onBlogOpened(Blog blog, int position);

  void loadTopicFeed(String topic);

  void loadSearchFeed(String keyword);

  void loadMemberFeed(String memberId);
}
