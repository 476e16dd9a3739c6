package com.prirara.tribe.android.module.feed.mvp;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

/**
 * Screen calls for list state: loading, retry, empty, no network, refresh, scrolling and
 * header/footer text.
 */
public interface FeedView extends BasePresenter {
  void updateImageType(String imageType, String userId);

  boolean hasMore();

  void showEmpty();

  Items getItems();

  void showLoading();

  void hideLoading();

  void showRetry();

  void hideRetry();

  void showNoNetwork();

  void onRefreshStart();

  boolean isLoading();

  void notifyDataChanged();

  void scrollToTop();

  void onBlogPraised(Blog blog, int position);

  void onBlogOpened(Blog blog, int position);

  void setTitle(String title);

  void setSubtitle(String subtitle);

  void setFooter(String footer);
}
