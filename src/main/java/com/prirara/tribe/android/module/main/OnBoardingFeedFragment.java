package com.prirara.tribe.android.module.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentOnboardingFeedBinding;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.adapter.OnboardingFeedAdapter;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Recommended posts for a new member.
 */
public class OnBoardingFeedFragment extends MagicTribeFragment<FragmentOnboardingFeedBinding, BasePresenter> {

  ArrayList<Blog> feedItems;

  @Override protected int getLayoutId() {
    return R.layout.fragment_onboarding_feed;
  }

  @Override public int getLoadMode() {
    return 0;
  }

  @Override protected void initViews() {
    ScreenBinder.injectExtras(this);
    MultiTypeAdapter adapter = new MultiTypeAdapter();
    adapter.register(Blog.class, new OnboardingFeedAdapter());
    adapter.setItems(feedItems == null ? new Items() : new Items(feedItems));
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
