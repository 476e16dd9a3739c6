/*
 * Builds the two pages of the community list pager by passing the page index to the list builder,
 * and hands the titles to the base adapter. Only page 0 gets the discover listener. Page 1 is
 * built without one, and any other position returns null.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.module.base.adapter.TitledFragmentPagerAdapter;
import com.prirara.tribe.android.module.main.CommunityListFragment;

public class CommunityListPagerAdapter extends TitledFragmentPagerAdapter {

  private final CommunityListFragment.DiscoverListener listener;

  public CommunityListPagerAdapter(FragmentManager fm, String[] titles,
      CommunityListFragment.DiscoverListener listener) {
    super(fm, titles);
    this.listener = listener;
  }

  @Override protected Fragment createFragment(int position) {
    CommunityListFragment fragment;
    switch (position) {
      case 0:
        fragment = ScreenBinder.communityListBuilder(0).build();
        fragment.setListener(listener);
        break;
      case 1:
        fragment = ScreenBinder.communityListBuilder(1).build();
        break;
      default:
        fragment = null;
        break;
    }
    return fragment;
  }

}
