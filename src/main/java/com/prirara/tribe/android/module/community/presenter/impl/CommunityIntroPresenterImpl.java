/*
 * Joins a community. On the master build it makes sure the community record is complete, prepares
 * the community's local resource package, downloads any missing resources while reporting
 * progress, then creates a membership and notifies the view and the event bus. Other builds only
 * ask the view to offer the master app download.
 */
package com.prirara.tribe.android.module.community.presenter.impl;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.event.ItemEvent;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.community.presenter.CommunityIntroPresenter;
import com.prirara.tribe.android.module.community.view.CommunityIntroView;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.manager.CommunityRegistry;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CommunityIntroPresenterImpl extends BasePresenter<CommunityIntroView>
    implements CommunityIntroPresenter {

  private final Community community;

  public CommunityIntroPresenterImpl(Community community) {
    this.community = community;
  }

  @Override public void join() {
    if (ResourceUtils.isMasterBuild()) {
      Observable.just(community)
          .flatMap(community -> {
            // A community whose isValid is false is fetched again by its id for the current page
            // before its package is initialised.
            if (community.isValid()) {
              return Observable.just(community);
            } else {
              return ApiProvider.getApi().getCommunity(getPageContext().getId(), community.id)
                  .compose(bindUntilDestroy());
            }
          })
          .flatMap(c -> {
            com.prirara.tribe.android.util.manager.Community communityPackage = CommunityRegistry.getCommunity(c.id);
            communityPackage.initCommunity(c, false);
            // When all resources are ready, the download is skipped and 1.0 is emitted directly,
            // which leads straight to addMember.
            if (communityPackage.isAllResourcesReady()) {
              return Observable.just(1.0f);
            }
            return communityPackage.downloadResources(false)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                  if (!disposable.isDisposed()) {
                    view.showProgress(0);
                  }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy());
          })
          .compose(RxTransformers.bindView(view))
          .compose(bindUntilDestroy())
          .subscribe(progress -> {
            view.showProgress((int) (progress * 100));
            // Only an exact 1.0 triggers membership creation; each earlier value only updates the
            // bar, so 0.5 shows 50.
            if (progress == 1.0f) {
              addMember();
            }
          }, throwable -> {
            view.showJoinError();
          });
    } else {
      view.showMasterAppDownloadTip();
    }
  }

  /**
   * Creates the member with the current user's session token and avatar and stores it in the page
   * context. It then leaves the screen through onEnterCommunitySuccess and posts an ItemEvent
   * carrying the community.
   */
  private void addMember() {
    api.createMember(SessionManager.getCurrentUser().sessionToken, community.id,
        SessionManager.getCurrentUser().avatar, community.id)
        .compose(RxTransformers.bindView(view))
        .compose(bindUntilDestroy())
        .subscribe(member -> {
          getPageContext().initMember(member);
          view.onEnterCommunitySuccess();
          RxBusProvider.getBus().post(new ItemEvent(community));
        }, throwable -> {
          view.showJoinError();
        });
  }
}
