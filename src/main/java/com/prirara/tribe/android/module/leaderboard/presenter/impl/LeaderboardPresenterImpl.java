/*
 * Fetches the leaderboard for the page context and the given type, then hands the view either the
 * result or the error, with null as the second showError argument. Each call starts a new request,
 * with no paging or cached state.
 */
package com.prirara.tribe.android.module.leaderboard.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardPresenter;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardView;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class LeaderboardPresenterImpl extends BasePresenter<LeaderboardView> implements LeaderboardPresenter {

  @Override public void loadLeaderboards(String type) {
    api.getLeadboards(getPageContext().getId(), type)
        .compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy())
        .subscribe(leaderboard -> view.showLeaderboards(leaderboard), error -> view.showError(error, null));
  }
}
