/*
 * Supplies the three pages of a community detail pager, each built with the community id: position
 * 0 gets a message page built with the owner, 1 a member page built with the member list, and 2 a
 * feed page built with the blog list. The constructor stores these references, and createFragment
 * reads them whenever the base adapter asks for a page.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.adapter.TitledFragmentPagerAdapter;

import java.util.ArrayList;

public class CommunityDetailPagerAdapter extends TitledFragmentPagerAdapter {

  private final Member owner;
  private final ArrayList<Member> members;
  private final ArrayList<Blog> feeds;
  private final String communityId;

  public CommunityDetailPagerAdapter(FragmentManager fm, Member owner, ArrayList<Member> members,
      ArrayList<Blog> feeds, String communityId) {
    super(fm);
    this.owner = owner;
    this.members = members;
    this.feeds = feeds;
    this.communityId = communityId;
  }

  @Override public int getCount() {
    // Kept at three to match the cases in createFragment, because any other position falls to the
    // default case and yields null.
    return 3;
  }

  @Override protected Fragment createFragment(int position) {
    MagicTribeFragment fragment;
    switch (position) {
      case 0:
        fragment = ScreenBinder.onBoardingMessageFragmentBuilder(communityId, owner).build();
        break;
      case 1:
        fragment = ScreenBinder.onBoardingMemberFragmentBuilder(communityId, members).build();
        break;
      case 2:
        fragment = ScreenBinder.onBoardingFeedBuilder(communityId, feeds).build();
        break;
      default:
        fragment = null;
        break;
    }
    return fragment;
  }
}
