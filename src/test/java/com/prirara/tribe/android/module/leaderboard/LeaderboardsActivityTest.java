/*
 * Drives the leaderboards screen against the test server. Two members are registered, the second
 * signs in and calls checkins for the community, and the server's own first name on the 24-hour
 * board is read as the expected value. The activity is then built for the same community, and the
 * 24-hour page's list is polled until its header row shows the first-place block, whose name must
 * match. A tab press must then move the pager. page() finds a period's page by the string its
 * fragment holds.
 */
package com.prirara.tribe.android.module.leaderboard;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void ranksMembersAndSwitchesPeriods() {
        ServerSession.register("Rhea");
        ServerSession.signIn(ServerSession.register("Rory"));
        // The check-in runs before the ranking is read, so the expected name and the screen both
        // come from the same server state.
        ApiProvider.getApi().checkins("master").blockingFirst();
        String top = ApiProvider.getApi().getLeadboards("master", "24hours").blockingFirst().members.get(0).getDisplayName();

        LeaderboardsActivity activity = Robolectric.buildActivity(LeaderboardsActivity.class,
                ScreenBinder.leaderboardsActivityBuilder("master").toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        // the 24 hours page heads its list with the top members, the first as the server ranks them
        RecyclerView list = page(activity, "24hours").getView().findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test polls until row 0 exists and its first-place
        // block is visible; reading earlier could give a null row or a hidden view.
        ServerSession.waitUntil(() -> {
            View header = ServerSession.row(list, 0);
            return header != null && header.findViewById(R.id.first_info).getVisibility() == View.VISIBLE;
        });
        View first = ServerSession.row(list, 0).findViewById(R.id.first_info);
        assertEquals(top, ((TextView) first.findViewById(R.id.name_text)).getText().toString());

        // the tabs switch between the periods
        ViewPager pager = activity.findViewById(R.id.view_pager);
        activity.findViewById(R.id.tab_hall_of_fame).performClick();
        // The hall-of-fame tab maps to pager position 2, and its tab view must also report itself
        // selected.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(true, activity.findViewById(R.id.tab_hall_of_fame).isSelected());
    }

    /**
     * Scans the activity's fragments for the LeaderboardsFragment whose mType equals the period
     * string. If no page matches, it fails the test with an AssertionError rather than returning
     * null.
     */
    private static LeaderboardsFragment page(LeaderboardsActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LeaderboardsFragment && type.equals(((LeaderboardsFragment) fragment).mType)) {
                return (LeaderboardsFragment) fragment;
            }
        }
        throw new AssertionError("no " + type + " page");
    }
}
