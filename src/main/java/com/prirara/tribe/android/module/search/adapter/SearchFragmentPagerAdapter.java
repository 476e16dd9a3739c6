/*
 * Supplies the two search tabs: a search feed at position 0 and a member list at position 1, each
 * built for the same community and the current keywords. The base adapter handles titles and keeps
 * created fragments in its fragments list, which getFragment reads.
 */
package com.prirara.tribe.android.module.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.adapter.TitledFragmentPagerAdapter;
import com.prirara.tribe.android.module.feed.FeedType;

import app.navigation.ScreenBinder;

public class SearchFragmentPagerAdapter extends TitledFragmentPagerAdapter {

    private final String communityId;
    private String keywords;

    public SearchFragmentPagerAdapter(FragmentManager fm, String[] titles, String communityId, String keywords) {
        super(fm, titles);
        this.communityId = communityId;
        this.keywords = keywords;
    }

    @Override
    protected Fragment createFragment(int position) {
        // Positions other than 0 and 1 yield null.
        MagicTribeFragment fragment = null;
        switch (position) {
            case 0: {
                fragment = ScreenBinder.feedFragmentBuilder(communityId, FeedType.SEARCH).searchKeyword(keywords).createFragment();
                break;
            }
            case 1: {
                fragment = ScreenBinder.memberFragmentBuilder(communityId)
.withKeywords(keywords).build();
                break;
            }
        }
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * Affects only fragments created afterwards; fragments already built keep the keywords they
     * were given.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
