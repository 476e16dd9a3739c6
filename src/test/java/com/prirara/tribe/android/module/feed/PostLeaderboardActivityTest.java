/*
 * Checks the post leaderboard screen, which hosts one FeedFragment per category and period. After
 * one Blog and one Discussion are written, each of the four tabs, keyed as category/period, must
 * rank its own kind of post and leave the other kind out.
 */
package com.prirara.tribe.android.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class PostLeaderboardActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    private static Blog find(List<?> items, String id) {
        for (Object item : items) {
            if (item instanceof Blog && id.equals(((Blog) item).id)) {
                return (Blog) item;
            }
        }
        return null;
    }

    @Test
    public void ranksPostsAndDiscussionsByWeekAndMonth() {
        UserInfo user = ServerSession.register("leaderboard-reader");
        ServerSession.signIn(user);
        String post = PostFixtures.write(user.sessionToken, "Blog", "Weekly best", null);
        String discussion = PostFixtures.write(user.sessionToken, "Discussion", "Why is it so?", null);

        PostLeaderboardActivity activity = Robolectric.buildActivity(PostLeaderboardActivity.class,
                ScreenBinder.postLeaderboardBuilder("master").createIntent(RuntimeEnvironment.getApplication())).setup().get();
        Map<String, List<?>> tabs = new HashMap<>();
        // Every FeedFragment must already have a view here, since getView is called on each one.
        // Fragments of other types in the manager are skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof FeedFragment)) {
                continue;
            }
            FeedFragment feed = (FeedFragment) fragment;
            RecyclerView list = feed.getView().findViewById(R.id.recycler_view);
            // Keys are built as category + "/" + period. Two fragments with the same pair would
            // overwrite each other, and the size would drop below 4.
            tabs.put(feed.leaderboardCategory + "/" + feed.leaderboardPeriod, ((MultiTypeAdapter) list.getAdapter()).getItems());
        }
        assertEquals(4, tabs.size());
        for (String tab : new String[]{"Blog/week", "Blog/month", "Discussion/week", "Discussion/month"}) {
            List<?> items = tabs.get(tab);
            // id is fixed per round so the lambda can capture it. Blog tabs look for the blog post
            // and Discussion tabs look for the discussion.
            String id = tab.startsWith("Blog") ? post : discussion;
            ServerSession.waitUntil(() -> find(items, id) != null);
            Blog ranked = find(items, id);
            // rank is 1-based and must match the list position. For example, a post at index 2
            // must have rank 3, which also means only ranked posts can sit before it.
            assertEquals(items.indexOf(ranked) + 1, ranked.rank);
            assertTrue(find(items, tab.startsWith("Blog") ? discussion : post) == null);
        }
    }
}
