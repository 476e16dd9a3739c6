package com.prirara.tribe.android.module.main.contract;

import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

import io.reactivex.Observable;

/**
 * Presenter of the main screen.
 */
public interface MainView extends BasePresenter {

  /**
   * Refreshes the member and lists the communities of the drawer grid.
   */
  void loadMe();

  void loadMemberStats();

  void loadUnreadCount(boolean refresh);

  Observable<CheckInResult> getCheckins();

  /**
   * The welcome message's sender, recommended posts and members for a new member.
   */
  Observable<OnBoarding> getOnBoarding();

  Observable<Member> joinCommunity(Community community);

  void updateJoinState(Community community);

  class OnBoarding {
    public Member member;
    public List<Blog> blogs;
    public List<Member> members;
  }
}
