/*
 * Hosts three leaderboard pages in a view pager, below the community's cover image and a row of
 * tabs. Both tab clicks and page swipes end in selectTab, so the tab selection and the bold label
 * always match the page on screen. Extras and saved state go through ScreenBinder. The pager
 * adapter gets the page context's id, and each page builds its own fragment from it.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.graphics.Typeface;
import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityLeaderboardsBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardPagerAdapter;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class LeaderboardsActivity extends MagicTribeActivity<ActivityLeaderboardsBinding, BasePresenter> {

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(
this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaderboards;
    }

    @Override
    protected void initData() {
        // Starts on the first page, so the first tab is selected and bolded before any selection
        // event arrives.
        selectTab(0);
    }

    @Override
    protected void initViews() {
        ImageLoader.load(binding.avatar, getPageContext().getCommunityModel().coverUrl());
        RxViews.clicks(binding.backButton).subscribe(ignored -> onBackPressed());

        binding.tabs.setOnClickedButtonListener(position -> {
            // Changing the pager's page also fires the page-selection stream below, so selectTab
            // can run twice for one click; it only sets selection and styles, so running it again
            // changes nothing.
            binding.viewPager.setCurrentItem(position);
            selectTab(position);
        });

        RxViewPager.pageSelections(binding.viewPager)
                .compose(bindUntilDestroy())
                .subscribe(position -> selectTab(position));

        binding.viewPager.setAdapter(new LeaderboardPagerAdapter(getSupportFragmentManager(), getPageContext().getId()));
        // With only three pages, a limit of 3 keeps every page alive; with the default of 1, going
        // to page 0 would drop page 2.
        binding.viewPager.setOffscreenPageLimit(3);
    }

    private void selectTab(int position) {
        binding.tabs.setCurrentTab(position, true);
        updateTabStyles(position);
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    /**
     * Bolds only the label at the given position and sets the other two to normal; for example, 1
     * bolds the 7-days label. A position outside 0 to 2 leaves all three labels as they were.
     */
    private void updateTabStyles(int position) {
        if (position == 0) {
            binding.tab24Hours.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            binding.tab7Days.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tabHallOfFame.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (position == 1) {
            binding.tab24Hours.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tab7Days.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            binding.tabHallOfFame.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        } else if (position == 2) {
            binding.tab24Hours.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tab7Days.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.tabHallOfFame.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        }
    }
}
