/*
 * Hosts four leaderboard feeds in a tabbed pager, each page a LEADERBOARD FeedFragment given its
 * own category and period. The header shows the current community's cover, tab titles restyle on
 * selection, and the back icon routes to onBackPressed. The pages do their own loading, so
 * initData has nothing to do.
 */
package com.prirara.tribe.android.module.feed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPostLeaderboardBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.adapter.TitledFragmentPagerAdapter;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.rx.RxViews;
import app.navigation.ScreenBinder;

public class PostLeaderboardActivity extends MagicTribeActivity<ActivityPostLeaderboardBinding, BasePresenter> {
    private TitledFragmentPagerAdapter tabPagerAdapter;

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle state) {
        ScreenBinder.saveState(this, state);
    }

    @Override
    protected void restoreState(Bundle state) {
        ScreenBinder.restoreState(this, state);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_leaderboard;
    }

    @Override
    protected BasePresenter createPresenter() {
        return super.createPresenter();
    }

    @Override
    protected void initViews() {
        RxViews.clicks(binding.ivBack).subscribe(aVoid -> onBackPressed());

        ImageLoader.load(binding.ivTitleBackground, getPageContext().getCommunityModel().coverUrl());

        // Keeps up to four pages on each side of the current one, which covers every one of the
        // four pages.
        binding.viewPager.setOffscreenPageLimit(4);

        // The titles array must line up with positions 0 to 3; createFragment returns null for any
        // other position.
        String[] titles = getResources().getStringArray(R.array.tab_hot_post);
        binding.tabLayout.setCustomTabView(R.layout.item_leaderboard_tab, R.id.tv_tab_title);
        tabPagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), titles) {

            @Override
            protected Fragment createFragment(int position) {
                Fragment fragment = null;
                // Position 0 is Blog per week, 1 Discussion per week, 2 Blog per month and 3
                // Discussion per month. Every page gets this activity's page context id, so events
                // tagged with that id reach all four.
                switch (position) {
                    case 0:
                        fragment = ScreenBinder.feedFragmentBuilder(PostLeaderboardActivity.this.getPageContext().getId(), FeedType.LEADERBOARD).leaderboardCategory("Blog").leaderboardPeriod("week").createFragment();
                        break;
                    case 1:
                        fragment = ScreenBinder.feedFragmentBuilder(PostLeaderboardActivity.this.getPageContext().getId(), FeedType.LEADERBOARD).leaderboardCategory("Discussion").leaderboardPeriod("week").createFragment();
                        break;
                    case 2:
                        fragment = ScreenBinder.feedFragmentBuilder(PostLeaderboardActivity.this.getPageContext().getId(), FeedType.LEADERBOARD).leaderboardCategory("Blog").leaderboardPeriod("month").createFragment();
                        break;
                    case 3:
                        fragment = ScreenBinder.feedFragmentBuilder(PostLeaderboardActivity.this.getPageContext().getId(), FeedType.LEADERBOARD).leaderboardCategory("Discussion").leaderboardPeriod("month").createFragment();
                        break;
                }
                return fragment;
            }
        };

        binding.viewPager.setAdapter(tabPagerAdapter);
        binding.tabLayout.setInitView(new SlidingTabLayout.TabViewCallback() {
            @Override
            public void onTabInit(View view, TextView title, int position) {

            }

            @Override
            public void onTabSelected(View view, TextView title, int position) {
                // Selected titles are bold at full opacity, and unselected ones are normal at 0.7
                // opacity.
                title.setTypeface(null, Typeface.BOLD);
                title.setAlpha(1f);
            }

            @Override
            public void onTabUnselected(View view, TextView title, int position) {
                title.setTypeface(null, Typeface.NORMAL);
                title.setAlpha(0.7f);
            }
        });
        binding.tabLayout.setSelectedIndicatorColors(Color.WHITE);
        binding.tabLayout.setSelectedIndicatorThickness(DisplayUtil.dp2px(1));
        binding.tabLayout.setSelectedIndicatorVerticalOffset(DisplayUtil.dp2px(1));
        binding.tabLayout.setSelectedIndicatorRoundEdge(true);
        // The indicator is inset 10dp from each side of its tab.
        binding.tabLayout.setSelectionIndicatorReductionLeft(DisplayUtil.dp2px(10));
        binding.tabLayout.setSelectionIndicatorReductionRight(DisplayUtil.dp2px(10));
        binding.tabLayout.setBackground(Color.TRANSPARENT);
        binding.tabLayout.setDividerColors(Color.TRANSPARENT);
        binding.tabLayout.setIndicatorDrawMode(4);
        // Half the screen width minus half a tab width; a 1080px screen and a 200px tab give 540 -
        // 100 = 440px.
        binding.tabLayout.setTitleOffset((int) (DisplayUtil.getScreenWidth() / 2 - ResourceUtils.getDimension(R.dimen.main_tab_width) * 0.5f));
        // Attached last, after all the styling above is in place.
        binding.tabLayout.setViewPager(binding.viewPager, false);
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
