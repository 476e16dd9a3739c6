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
        fragment = ScreenBinder.create(communityId, FeedType.ATTENTION).build();
        break;
      case 1:
        fragment = ScreenBinder.create(communityId, FeedType.MAIN).build();
        break;
      case 2:
        fragment = ScreenBinder.create(communityId, FeedType.LATEST).build();
        break;
      case 3:
        fragment = ScreenBinder.create(communityId, FeedType.SMART).build();
        break;
      default:
        fragment = null;
        break;
    }
    return fragment;
  }
}
