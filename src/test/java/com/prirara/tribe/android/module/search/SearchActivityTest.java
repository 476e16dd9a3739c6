/*
 * Checks the search screen: restoring after a rotation, the rule that empty queries are refused,
 * member results, post results for a keyword passed at launch, and the keyword history shown while
 * typing. Each test signs in a fresh member on the shared test server and builds SearchActivity
 * from a search intent carrying an optional starting keyword. The result pager holds posts on page
 * 0 and members on page 1. Its pages are reached through SearchFragmentPagerAdapter.getFragment,
 * and the history pane is a separate AutoCompleteFragment that is shown or hidden.
 */
package com.prirara.tribe.android.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.search.adapter.SearchFragmentPagerAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void aSearchRecreatedOnRotationKeepsOneHistoryAndOneResultPane() {
        ServerSession.signIn(ServerSession.register("Rotor"));
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                ScreenBinder.searchActivityBuilder("master", "Mulch").toIntent(RuntimeEnvironment.getApplication())).setup();
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does. The fragment manager brings back the old panes, so exactly one history
        // pane and one result pane may remain.
        controller.recreate();
        ServerSession.idle();

        // the restored panes give way to the new pair, and the result pages live inside the result pane
        assertEquals(1, ServerSession.fragments(controller.get(), AutoCompleteFragment.class));
        assertEquals(1, ServerSession.fragments(controller.get(), SearchResultFragment.class));
        assertEquals(0, ServerSession.fragments(controller.get(), FeedFragment.class));
        // Ends the recreated activity's lifecycle explicitly, since the controller still holds it.
        controller.pause().stop().destroy();
    }

    @Test
    public void searchingANameListsTheMatchingMember() {
        // Two close names are registered. The lowercase query "quinc" is expected to match only
        // Quincy, and not the signed-in Quinn, so row 0 must show Quincy.
        ServerSession.register("Quincy");
        ServerSession.signIn(ServerSession.register("Quinn"));
        // A null keyword opens the screen with an empty box, which is why the search button starts
        // disabled.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                ScreenBinder.searchActivityBuilder("master", null).toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        // an empty query cannot be searched
        View searchButton = activity.findViewById(R.id.search_button);
        assertFalse(searchButton.isEnabled());
        ((EditText) activity.findViewById(R.id.search_input)).setText("quinc");
        assertTrue(searchButton.isEnabled());
        searchButton.performClick();

        // the members tab lists the one whose name matches
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 is the members tab. The fragment is taken from the pager adapter for that index
        // instead of the fragment manager.
        pager.setCurrentItem(1);
        ServerSession.idle();
        MemberFragment members = (MemberFragment) ((SearchFragmentPagerAdapter) pager.getAdapter()).getFragment(1);
        RecyclerView list = members.getView().findViewById(R.id.recycler_view);
        // Members arrive after a server reply, so the test waits for both a non-zero count and a
        // bound row 0 before reading the nickname.
        ServerSession.waitUntil(() -> list.getAdapter().getItemCount() > 0 && ServerSession.row(list, 0) != null);
        assertEquals("Quincy", ((TextView) ServerSession.row(list, 0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void aSearchOpenedWithAKeywordFindsItsPostsAndTypingShowsTheHistory() {
        UserInfo user = ServerSession.register("Mulcher");
        // The post is written before the search opens, so a search for "Mulch" has a matching
        // title to find.
        PostFixtures.write(user.sessionToken, "Blog", "Mulch in May", null);
        ServerSession.signIn(user);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                ScreenBinder.searchActivityBuilder("master", "Mulch").toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        // the keyword fills the box and its posts are found
        EditText input = activity.findViewById(R.id.search_input);
        assertEquals("Mulch", input.getText().toString());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 0 of the same pager is the posts tab, a FeedFragment whose adapter is a
        // MultiTypeAdapter.
        FeedFragment posts = (FeedFragment) ((SearchFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        RecyclerView found = posts.getView().findViewById(R.id.recycler_view);
        // The instanceof check skips any adapter item that is not a Blog, and the match is on the
        // exact title.
        ServerSession.waitUntil(() -> ((MultiTypeAdapter) found.getAdapter()).getItems().stream()
                .anyMatch(item -> item instanceof Blog && "Mulch in May".equals(((Blog) item).title)));

        // typing shows the stored keywords; tapping one searches it again
        AutoCompleteFragment history = null;
        // Scans the top-level fragments and keeps the last AutoCompleteFragment found. The
        // rotation test shows there is only one.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            history = fragment instanceof AutoCompleteFragment ? (AutoCompleteFragment) fragment : history;
        }
        // Typing a prefix of the keyword searched at launch should show the history pane with that
        // keyword as its first row.
        input.setText("Mu");
        ServerSession.idle();
        assertFalse(history.isHidden());
        View keyword = ServerSession.row(history.getView().findViewById(R.id.recycler_view), 0);
        assertEquals("Mulch", ((TextView) keyword.findViewById(R.id.tv_keyword)).getText().toString());
        // Tapping a stored keyword hides the history again and leaves that keyword in the box, as
        // asserted below.
        keyword.performClick();
        ServerSession.idle();
        assertTrue(history.isHidden());
        assertEquals("Mulch", input.getText().toString());
    }
}
