/*
 * Supplies the three leaderboard pages. Each page is a new fragment built with the community id
 * and a type string: position 0 is 24 hours, 1 is 7 days, and any other position is hall of fame.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.navigation.ScreenBinder;

public class LeaderboardPagerAdapter extends FragmentPagerAdapter {

    private final String communityId;

    public LeaderboardPagerAdapter(FragmentManager fm, String communityId) {
        super(fm);
        this.communityId = communityId;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? ScreenBinder.leaderboardsFragmentBuilder(communityId, "24hours").toFragment() :
                (position == 1 ? ScreenBinder.leaderboardsFragmentBuilder(communityId, "7days").toFragment() : ScreenBinder.leaderboardsFragmentBuilder(communityId, "halloffame").toFragment());
    }

    @Override
    public int getCount() {
        // A fixed count that matches the three tabs and the three types handed out in getItem.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
