/*
 * Shows search results as tabs over a ViewPager, built from the tab_search_result titles, the
 * community id and the current keyword. The code treats page 0 as a FeedFragment and page 1 as a
 * MemberFragment. setKeyword hands a new keyword to the pager adapter and to whichever of those
 * pages already exists, and onBackPressed lets the feed page consume back. SearchActivity reads
 * the package-private keyword field to decide whether to show the history.
 */
package com.prirara.tribe.android.module.search;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentSearchResultBinding;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.search.adapter.SearchFragmentPagerAdapter;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ResourceUtils;

public class SearchResultFragment extends MagicTribeFragment<FragmentSearchResultBinding, BasePresenter> {

    String keyword;
    private SearchFragmentPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void bindEvents() {

        String[] tabStrings = getResources().getStringArray(R.array.tab_search_result);
        // Keeps up to two pages on each side of the current one alive when switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new SearchFragmentPagerAdapter(getChildFragmentManager(),
                tabStrings, getPageContext().getCommunityModel()
.id, keyword);
        binding.viewPager.setAdapter(pagerAdapter);
        // Starts on page 0, the feed tab.
        binding.viewPager.setCurrentItem(0);

        // set up tab layout
        binding.tabLayout.setCustomTabView(R.layout.item_search_result_tab, R.id.tv_tab_title);
        // Unselected tabs, including at first display, use normal type at half opacity; the
        // selected tab is bold and fully opaque.
        binding.tabLayout.setInitView(new SlidingTabLayout.TabViewCallback() {
            @Override
            public void onTabUnselected(View v, TextView titleView, int position) {
                titleView.setTypeface(null, Typeface.NORMAL);
                titleView.setAlpha(0.5f);
            }

            @Override
            public void onTabSelected(View v, TextView titleView, int position) {
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setAlpha(1f);
            }

            @Override
            public void onTabInit(View v, TextView titleView, int position) {
                titleView.setTypeface(null, Typeface.NORMAL);
                titleView.setAlpha(0.5f);
            }
        });
        binding.tabLayout.setSelectedIndicatorColors(0xFFFFFFFF);
        binding.tabLayout.setSelectedIndicatorThickness(DisplayUtil.dp(2));
        binding.tabLayout.setSelectedIndicatorVerticalOffset(DisplayUtil.dp(1));
        binding.tabLayout.setSelectedIndicatorRoundEdge(true);
        binding.tabLayout.setSelectionIndicatorReductionLeft(DisplayUtil.dp(1));
        binding.tabLayout.setSelectionIndicatorReductionRight(DisplayUtil.dp(1));
        binding.tabLayout.setBackground(ResourceUtils.getColor(getBaseActivity(), R.color.color_848588));
        binding.tabLayout.setDividerColors(Color.TRANSPARENT);
        binding.tabLayout.setIndicatorDrawMode(4);
        // The title offset is half the screen width minus half of main_tab_width; for example, a
        // 1080-pixel screen and a 200-pixel tab give 540 - 100 = 440.
        binding.tabLayout.setTitleOffset((int) (DisplayUtil.getScreenWidth() / 2
                - ResourceUtils.getDimension(R.dimen.main_tab_width) * 0.5f));
        binding.tabLayout.setViewPager(binding.viewPager, true);
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置搜索关键词
     */
    public void setKeyword(String keyword) {
        // pagerAdapter is created in bindEvents, so this must not be called before that; the null
        // checks skip pages that do not exist yet.
        this.keyword = keyword;
        // set keyword to adapter
        pagerAdapter.setKeywords(this.keyword);

        // update
        if (pagerAdapter.getFragment(0) != null) {
            ((FeedFragment) pagerAdapter.getFragment(0)).setSearchKeyword(keyword);
        }
        if (pagerAdapter.getFragment(1) != null) {
            ((MemberFragment) pagerAdapter.getFragment(1)).setKeyword(keyword);
        }
    }

    /**
     * Returns false when there is no feed page, which leaves back to the activity.
     */
    public boolean onBackPressed() {
        return pagerAdapter.getFragment(0) != null &&
                ((FeedFragment) pagerAdapter.getFragment(0)).onBackPressed();
    }

}
