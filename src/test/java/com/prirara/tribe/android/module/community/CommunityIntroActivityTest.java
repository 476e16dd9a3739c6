/*
 * Follows a new user from the home screen's pager into joining a second community. Page 0 lists
 * the user's communities; clicking its single row moves the pager to page 1, whose recommendations
 * must not include the community with id "master". Clicking the cover of the second recommended
 * row opens the intro screen. Its join button finishes that screen and starts the splash screen,
 * and the API client then confirms the membership.
 */
package com.prirara.tribe.android.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.main.MasterMainActivity;
import com.prirara.tribe.android.module.main.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class CommunityIntroActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void joiningFromDiscoverMakesTheUserAMemberAndEntersTheCommunity() {
        UserInfo user = ServerSession.register("Bea");
        ServerSession.signIn(user);
        MasterMainActivity home = Robolectric.buildActivity(MasterMainActivity.class).setup().get();

        // my communities, which leave the hub out, end with a row that leads to the discover page
        ViewPager pager = home.findViewById(R.id.view_pager);
        RecyclerView mine = list(pager, 0);
        ServerSession.waitUntil(() -> mine.getAdapter().getItemCount() > 0);
        // A single row means a fresh user's list holds no community entry at all, only the link
        // row.
        assertEquals(1, mine.getAdapter().getItemCount());
        ServerSession.row(mine, 0).performClick();
        assertEquals(1, pager.getCurrentItem());

        // which recommends the community the user has not joined, and lists all but the hub
        RecyclerView recommended = list(pager, 1);
        ServerSession.waitUntil(() -> recommended.getAdapter().getItemCount() > 1);
        assertTrue(((MultiTypeAdapter) recommended.getAdapter()).getItems().stream()
                .noneMatch(item -> item instanceof Community && "master".equals(((Community) item).id)));
        ServerSession.row(recommended, 1).findViewById(R.id.iv_cover).performClick();
        // No wait is needed here because the cover click starts the intro activity directly on the
        // main thread.
        Intent intro = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityIntroActivity.class.getName(), intro.getComponent().getClassName());

        // joining it enters the community through the splash screen
        CommunityIntroActivity activity = Robolectric.buildActivity(CommunityIntroActivity.class, intro).setup().get();
        activity.findViewById(R.id.btn_join).performClick();
        ServerSession.waitUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());

        boolean joined = false;
        // Only the first 50 communities are fetched. The |= keeps joined true once any entry
        // matches, so the order of the list does not matter.
        for (Community community : ApiProvider.getApi().getMyCommunities(user.id, 0, 50).blockingFirst()) {
            joined |= "garden".equals(community.id);
        }
        assertTrue(joined);
    }

    /**
     * getView() is non-null only if getItem returns the fragment the pager already attached. Page
     * 1 has a view at this point because a ViewPager keeps the neighbour of the current page built
     * by default.
     */
    private static RecyclerView list(ViewPager pager, int page) {
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.recycler_view);
    }
}
