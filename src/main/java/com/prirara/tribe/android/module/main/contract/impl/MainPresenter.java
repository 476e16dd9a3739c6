package com.prirara.tribe.android.module.main.contract.impl;

import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.ConversationUnread;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.NotificationModel;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.main.contract.MainView;
import com.prirara.tribe.android.module.main.item.BadgeInfo;
import com.prirara.tribe.android.module.main.view.MainMessageView;
import com.prirara.tribe.android.util.manager.CommunityRegistry;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the member, the drawer's communities, stats and unread counts of the main screen, and
 * joins communities from the drawer grid.
 */
public class MainPresenter extends BasePresenter<MainMessageView> implements MainView {

  @Override public void loadMe() {
    api.membersMe(getPageContext().getId())
        .compose(RxTransformers.applySchedulers())
        .doOnNext(member -> getPageContext().updateMember(member))
        .flatMap(member -> api.getRecommendCommunities(getPageContext().getId(), getPageContext().getId())
            .compose(RxTransformers.applySchedulers()))
        .compose(bindUntilDestroy())
        .subscribe(communities -> {
          view.setRefreshing(getPageContext().getMember().checkedIn);
          view.showItems(communities);
        }, error -> view.showError(error, null));
  }

  @Override public void loadMemberStats() {
    api.getMemberStats(getPageContext().getId())
        .compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy())
        .subscribe(stats -> {
          BadgeInfo info = new BadgeInfo();
          info.visible = stats.newTopicCount > 0;
          info.text = String.valueOf(stats.newTopicCount);
          view.showCategory(info);
          view.setRefreshing(stats.checkedIn);
        }, error -> {
        });
  }

  @Override public void loadUnreadCount(boolean refresh) {
    // The unread notifications that the server holds (its first page of them).
    Observable<Integer> notifications = api.getNotification(getPageContext().getId(), "all", null, 0, 50)
        .map(response -> {
          int count = 0;
          for (NotificationModel notification : response.notifications) {
            count += notification.read ? 0 : 1;
          }
          return count;
        });
    api.getUnreads(getPageContext().getId())
        .map(unreads -> {
          int count = 0;
          for (ConversationUnread unread : unreads) {
            count += unread.count;
          }
          return count;
        })
        .zipWith(notifications, (messages, notices) -> messages + notices)
        .compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy())
        .subscribe(count -> view.showUnreadCount(count), error -> {
        });
  }

  @Override public Observable<CheckInResult> getCheckins() {
    return api.checkins(getPageContext().getId())
        .compose(RxTransformers.applySchedulers())
        .doOnNext(result -> view.handleMessage(result))
        .compose(bindUntilDestroy());
  }

  @Override public Observable<OnBoarding> getOnBoarding() {
    return Observable.zip(api.getOnBoardingFollowings(getPageContext().getId()),
        api.getOnBoardingFeeds(getPageContext().getId()), (followings, feeds) -> {
          OnBoarding onBoarding = new OnBoarding();
          onBoarding.member = followings.admin;
          onBoarding.members = followings.members;
          onBoarding.blogs = feeds.items;
          return onBoarding;
        })
        .compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy());
  }

  @Override public Observable<Member> joinCommunity(Community community) {
    return api.createMember(SessionManager.getCurrentUser().sessionToken, community.id,
        SessionManager.getCurrentUser().avatar, community.id)
        .compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy());
  }

  /**
   * Gets the joined community's resources ready, showing the progress on its grid cell, then
   * enters it.
   */
  @Override public void updateJoinState(Community community) {
    com.prirara.tribe.android.util.manager.Community joined = CommunityRegistry.getCommunity(community.id);
    joined.initCommunity(community, false);
    Observable<Float> progress = joined.isAllResourcesReady() ? Observable.just(1.0f)
        : joined.downloadResources(false).subscribeOn(Schedulers.io());
    progress.observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilDestroy())
        .subscribe(value -> {
          community.status = value == 1.0f ? 0 : -1;
          community.progress = value;
          view.showItem(community);
          if (value == 1.0f) {
            view.showMessage(community.id);
          }
        }, error -> view.showError(error, null));
  }
}
