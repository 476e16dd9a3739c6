/*
 * Supplies the fragments for a community's feed pager, creating each page's feed fragment on
 * demand for the community id given at construction. The page position chooses the feed type: 0 is
 * ATTENTION, 1 MAIN, 2 LATEST and 3 SMART.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.module.base.adapter.TitledFragmentPagerAdapter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;

public class FeedPagerAdapter extends TitledFragmentPagerAdapter {

  private final String communityId;

  public FeedPagerAdapter(FragmentManager fm, String[] titles, String communityId) {
    super(fm, titles);
    this.communityId = communityId;
  }

  @Override
  protected Fragment createFragment(int position) {
    FeedFragment fragment;
    switch (position) {
      case 0:
        fragment = ScreenBinder.feedFragmentBuilder(communityId, FeedType.ATTENTION).createFragment();
        break;
      case 1:
        fragment = ScreenBinder.feedFragmentBuilder(communityId, FeedType.MAIN).createFragment();
        break;
      case 2:
        fragment = ScreenBinder.feedFragmentBuilder(communityId, FeedType.LATEST).createFragment();
        break;
      case 3:
        fragment = ScreenBinder.feedFragmentBuilder(communityId, FeedType.SMART).createFragment();
        break;
      default:
        // Any position outside 0 to 3 returns null instead of a fragment.
        fragment = null;
        break;
    }
    return fragment;
  }
}
