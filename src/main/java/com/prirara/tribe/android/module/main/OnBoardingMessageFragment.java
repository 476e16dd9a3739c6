package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentOnboardingMessageBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.glide.ImageLoader;

/**
 * The admin's welcome to a new member.
 */
public class OnBoardingMessageFragment extends MagicTribeFragment<FragmentOnboardingMessageBinding, BasePresenter> {

  Member member;

  @Override protected int getLayoutId() {
    return R.layout.fragment_onboarding_message;
  }

  @Override public int getLoadMode() {
    return 0;
  }

  @Override protected void initViews() {
    ScreenBinder.injectExtras(this);
    if (member != null) {
      ImageLoader.loadAvatar(binding.ivAvatar, member.avatar);
      binding.tvName.setText(member.getDisplayName());
    }
    binding.tvMessage.setText(getString(R.string.onboarding_welcome, getPageContext().getCommunityModel().name));
  }

  @Override protected void bindEvents() {
  }

  @Override protected void saveState(Bundle bundle) {
    ScreenBinder.saveState(this, bundle);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected void initData() {
  }
}
