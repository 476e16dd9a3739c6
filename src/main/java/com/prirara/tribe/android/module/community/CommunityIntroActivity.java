/*
 * Shows a community's logo, cover, name and description and lets the user join it. ScreenBinder
 * fills the community field from the launching extras and saves or restores it when the screen is
 * recreated. The presenter captures that field when it is built, so it sees whatever value the
 * field holds at that moment. Join clicks go to the presenter, which calls back into showProgress,
 * showJoinError, onEnterCommunitySuccess or showMasterAppDownloadTip to drive the button state and
 * navigation.
 */
package com.prirara.tribe.android.module.community;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.CommunityIntroBinding;
import com.prirara.tribe.android.databinding.LayoutMasterAppDownloadTipBinding;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.community.presenter.CommunityIntroPresenter;
import com.prirara.tribe.android.module.community.presenter.impl.CommunityIntroPresenterImpl;
import com.prirara.tribe.android.module.community.view.CommunityIntroView;
import com.prirara.tribe.android.ui.widget.MagicButton;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

import app.navigation.ScreenBinder;

public class CommunityIntroActivity extends MagicTribeActivity
    implements CommunityIntroView {

  /**
   * Filled by ScreenBinder from the extras or saved state; initData and the presenter both read it
   * without a null check.
   */
  Community community;

  @Nullable @Override protected BasePresenter createPresenter() {
    return buildPresenter();
  }

  @Override protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void saveState(Bundle bundle) {
    ScreenBinder.saveState(this, bundle);
  }

  @Override protected void restoreState(Bundle bundle) {
    ScreenBinder.restoreState(this, bundle);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_community_intro;
  }

  /**
   * The presenter keeps this reference for its whole life, so it does not see a later reassignment
   * of the field.
   */
  @Nullable protected CommunityIntroPresenter buildPresenter() {
    return new CommunityIntroPresenterImpl(community);
  }

  @Override public int getLoadMode() {
    return 0;
  }

  /**
   * Hides the title bar's right button, sends the back button to onBackPressed and sends the join
   * button to the presenter's join.
   */
  @Override protected void initViews() {
    ((CommunityIntroBinding) binding).itemTitleNew.rightButton.setVisibility(View.GONE);
    RxViews.clicks(((CommunityIntroBinding) binding).itemTitleNew.backButton)
        .subscribe(aVoid -> onBackPressed());
    RxViews.clicks(((CommunityIntroBinding) binding).btnJoin)
        .subscribe(aVoid -> ((CommunityIntroPresenter) presenter).join());
  }

  /**
   * Fills the header from the community; the logo load also passes the default background
   * drawable, while the cover load uses the loader's defaults.
   */
  @Override protected void initData() {
    ImageLoader.load(((CommunityIntroBinding) binding).ivAppLogo, community.logoUrl, false,
        R.drawable.default_background);
    ImageLoader.load(((CommunityIntroBinding) binding).ivBackground,
        community.coverUrl());
    ((CommunityIntroBinding) binding).tvName.setText(community.name);
    ((CommunityIntroBinding) binding).tvIntro.setText(community.description);
  }

  /**
   * Turns the join button into a 0 to 100 progress bar and makes it unclickable, so join cannot
   * start again during a download. The value is a percentage: the presenter reports 0.42 as 42.
   */
  @Override public void showProgress(int progress) {
    ((CommunityIntroBinding) binding).btnJoin.setText(R.string.now_loading);
    ((CommunityIntroBinding) binding).btnJoin.setClickable(false);
    ((CommunityIntroBinding) binding).btnJoin.setStatus(MagicButton.Status.Progress);
    ((CommunityIntroBinding) binding).btnJoin.setMax(100);
    ((CommunityIntroBinding) binding).btnJoin.setProgress(progress);
    ((CommunityIntroBinding) binding).btnJoin.setText(R.string.try_to_loading);
  }

  /**
   * Enters the joined community through the splash screen and closes this one. The zero
   * transition hides the swap.
   */
  @Override public void onEnterCommunitySuccess() {
    ScreenBinder
        .splashActivityBuilder(getPageContext().getId(), true, true)
        .start(this);
    overridePendingTransition(0, 0);
    finish();
  }

  /**
   * Returns the join button to its idle, clickable state with the enter label so the user can
   * retry.
   */
  @Override public void showJoinError() {
    ((CommunityIntroBinding) binding).btnJoin.setText(R.string.enter_community);
    ((CommunityIntroBinding) binding).btnJoin.setClickable(true);
    ((CommunityIntroBinding) binding).btnJoin.resetStatus();
    ((CommunityIntroBinding) binding).btnJoin.setText(R.string.enter_community);
  }

  /**
   * Reached when the build is not the master build. The positive button records a tracking event
   * with the page's tracking info and starts downloading the master app package.
   */
  @Override public void showMasterAppDownloadTip() {
    LayoutMasterAppDownloadTipBinding masterAppDownloadTipBinding = DataBindingUtil
        .inflate(LayoutInflater.from(this),
        R.layout.layout_master_app_download_tip, null, false);
    new CommonDialog.Builder(this).setTitle(R.string.huohuashequ_app)
        .setPositiveButton(R.string.join)
        .setCustomView(masterAppDownloadTipBinding.getRoot())
        .setPositiveListener((dialog, which) -> {
          Analytics.track("CLICK_MASTER_APP_DOWNLOAD", getPageContext().getTrackingInfo()
);
          downloadFile("https://apps.example/apk/latest/master.apk", false);
        })
        .showDialog();
  }
}
