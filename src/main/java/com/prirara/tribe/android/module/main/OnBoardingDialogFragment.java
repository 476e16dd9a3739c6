package com.prirara.tribe.android.module.main;

import android.content.DialogInterface;
import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.databinding.FragmentDialogOnboardingBinding;
import com.prirara.tribe.android.model.api.request.FollowMembersRequest;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeDialogFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.adapter.CommunityDetailPagerAdapter;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;

/**
 * Welcomes a new member in three pages: the admin's message, recommended posts and members to
 * follow. The last page's button follows those members and closes the dialog.
 */
public class OnBoardingDialogFragment extends MagicTribeDialogFragment<FragmentDialogOnboardingBinding, BasePresenter> {

  public static final String TAG = "OnBoardingDialogFragment";

  Member member;

  ArrayList<Member> members;

  ArrayList<Blog> feedItems;

  private DialogInterface.OnDismissListener onDismissListener;

  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.onDismissListener = onDismissListener;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_dialog_onboarding;
  }

  @Override public int getLoadMode() {
    return 0;
  }

  @Override protected void initViews() {
    ScreenBinder.injectExtras(this);
    binding.viewPager.setOffscreenPageLimit(2);
    binding.viewPager.setAdapter(new CommunityDetailPagerAdapter(getChildFragmentManager(), member, members,
        feedItems, communityId));
  }

  @Override protected void bindEvents() {
    RxViews.clicks(binding.nextButton).subscribe(o -> {
      int current = binding.viewPager.getCurrentItem();
      if (current < 2) {
        binding.viewPager.setCurrentItem(current + 1, true);
      } else {
        followMembers();
      }
    });
  }

  private void followMembers() {
    if (CollectionUtils.isEmpty(members)) {
      dismiss();
      return;
    }
    FollowMembersRequest request = new FollowMembersRequest();
    request.memberIds = new ArrayList<>();
    for (Member recommended : members) {
      request.memberIds.add(recommended.id);
    }
    ApiProvider.getApi().followMembers(getPageContext().getId(), request)
        .compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy())
        .subscribe(result -> dismiss(), error -> {
          showError(error, null);
          dismiss();
        });
  }

  @Override protected void saveState(Bundle bundle) {
    ScreenBinder.saveState(this, bundle);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected void initData() {
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (onDismissListener != null) {
      onDismissListener.onDismiss(dialog);
    }
  }
}
