/*
 * A screen that hosts one FeedFragment in R.id.container, with a back button and a toolbar titled
 * from mTitle. ScreenBinder fills the feed type, user id, keyword and title fields from the
 * launching extras, and saves and restores them through the instance-state bundle. A double tap on
 * the toolbar scrolls the feed to the top and reloads it, and Back is offered to the fragment
 * first.
 */
package com.prirara.tribe.android.module.feed;

import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FeedBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.rx.RxViews;

public class FeedActivity extends MagicTribeActivity<FeedBinding, BasePresenter> {

  private FeedFragment feedFragment;

  /**
   * 信息流类型
   */
  FeedType feedType;

  String userId;

  String keyword;

  /**
   * 页面标题
   */
  String mTitle;

  @Override protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected void saveState(Bundle savedInstanceState) {
    ScreenBinder.saveState(this, savedInstanceState);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_feed;
  }

  @Override protected BasePresenter createPresenter() {
    return super.createPresenter();
  }

  @Override protected boolean hasBackButton() {
    return true;
  }

  @Override protected void initViews() {
    // After a configuration change the fragment manager restores the earlier fragment, so it is
    // looked up first; creating a new one every time would add a second feed to the container.
    feedFragment = (FeedFragment) getSupportFragmentManager().findFragmentById(R.id.container);
    if (feedFragment == null) {
      feedFragment = ScreenBinder.feedFragmentBuilder(getPageContext().getId(), feedType)
          .topic(userId)
          .searchKeyword(keyword)
          .createFragment();
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, feedFragment)
          .commitAllowingStateLoss();
    }

    // Two taps count as one event; the null check guards against the tap arriving before the
    // fragment field is set.
    RxViews.multiClicks(getToolbar().getRoot(), 2)
        .subscribe(event -> {
          if (feedFragment != null) {
            feedFragment.scrollToTopAndLoad();
          }
        });
  }

  @Override public boolean hasToolbar() {
    return true;
  }

  @Override protected void initToolbar() {
    getToolbar().setTitle(mTitle);
  }

  @Override public void onBackPressed() {
    // Falls through to the default Back handling only when there is no fragment or the fragment
    // did not consume the press.
    if (feedFragment == null || !feedFragment.onBackPressed()) {
      super.onBackPressed();
    }
  }
}
