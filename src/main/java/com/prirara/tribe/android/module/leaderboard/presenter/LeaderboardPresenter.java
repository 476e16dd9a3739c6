/*
 * Contract for loading one leaderboard, chosen by the period key passed in type.
 */
package com.prirara.tribe.android.module.leaderboard.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface LeaderboardPresenter extends BasePresenter {
  /**
   * type is "24hours", "7days" or "halloffame".
   */
  void loadLeaderboards(String type);
}
