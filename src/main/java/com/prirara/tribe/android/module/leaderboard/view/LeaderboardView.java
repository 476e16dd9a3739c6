/*
 * Receives the loaded leaderboard; errors reach it through the showError it inherits.
 */
package com.prirara.tribe.android.module.leaderboard.view;

import com.prirara.tribe.android.model.api.response.Leaderboard;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface LeaderboardView extends MagicTribeView {
  void showLeaderboards(Leaderboard leaderboard);
}
