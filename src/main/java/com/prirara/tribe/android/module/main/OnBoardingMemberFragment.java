package com.prirara.tribe.android.module.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentOnboardingMemberBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.adapter.OnboardingMemberAdapter;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Members a new member may follow; the dialog follows them all.
 */
public class OnBoardingMemberFragment extends MagicTribeFragment<FragmentOnboardingMemberBinding, BasePresenter> {

  ArrayList<Member> members;

  @Override protected int getLayoutId() {
    return R.layout.fragment_onboarding_member;
  }

  @Override public int getLoadMode() {
    return 0;
  }

  @Override protected void initViews() {
    ScreenBinder.injectExtras(this);
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    adapter.register(Member.class, new OnboardingMemberAdapter());
    adapter.setItems(members == null ? new Items() : new Items(members));
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recyclerView.setAdapter(adapter);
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
