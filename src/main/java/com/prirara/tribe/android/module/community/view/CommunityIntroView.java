/*
 * Callbacks the join flow uses to drive the intro screen's button, navigation and download prompt.
 */
package com.prirara.tribe.android.module.community.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface CommunityIntroView  extends MagicTribeView{
  void showProgress(int percent);

  void onEnterCommunitySuccess();

  void showJoinError();

  void showMasterAppDownloadTip();
}
