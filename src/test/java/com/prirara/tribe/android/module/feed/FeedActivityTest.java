/*
 * Tests the topic feed screen in Robolectric against the test server. The topic id is looked up by
 * title through PostFixtures.topicId and passed through the builder's userId. The tests cover
 * three cases: the screen is recreated after a rotation, the community does not exist, and posts
 * load one page at a time as the list is scrolled to its end. A FeedHeaderItem as the last adapter
 * item is how a test tells that no more pages are left.
 */
package com.prirara.tribe.android.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    /**
     * Counts only the Blog entries, so header or footer items in the adapter do not change the
     * number of posts.
     */
    private static int blogs(List<?> items) {
        int count = 0;
        for (Object item : items) {
            if (item instanceof Blog) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aTopicScreenRecreatedOnRotationShowsOneFeed() {
        UserInfo user = ServerSession.register("feed-rotate");
        ServerSession.signIn(user);
        ActivityController<FeedActivity> controller = Robolectric.buildActivity(FeedActivity.class,
                ScreenBinder.feedActivityBuilder("master", FeedType.TOPIC_BLOG, "经验分享")
                        .userId(PostFixtures.topicId(user.sessionToken, "经验分享"))
                        .createIntent(RuntimeEnvironment.getApplication())).setup();
        // recreate() rebuilds the activity the way a rotation does. The assertion below then
        // requires exactly one FeedFragment, so the screen must not add a second one on top of the
        // fragment that was restored.
        controller.recreate();
        ServerSession.idle();

        assertEquals(1, ServerSession.fragments(controller.get(), FeedFragment.class));
        // Takes the activity through the rest of its lifecycle so the test leaves nothing running.
        controller.pause().stop().destroy();
    }

    @Test
    public void aTopicOfACommunityThatIsGoneSaysSoInsteadOfFailing() {
        ServerSession.signIn(ServerSession.register("feed-gone"));
        // Clears toasts left by earlier tests, so the count below starts at zero.
        ShadowToast.reset();
        // The community "gone" has no topic id given for it, so both the screen and its feed hit
        // the error path.
        Robolectric.buildActivity(FeedActivity.class, ScreenBinder.feedActivityBuilder("gone", FeedType.TOPIC_BLOG, "经验分享")
                .createIntent(RuntimeEnvironment.getApplication())).setup();
        // the screen and its feed each say so, on the main thread
        ServerSession.waitUntil(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void showsATopicsPostsPageByPageUntilNoMore() {
        UserInfo user = ServerSession.register("feed-topic");
        ServerSession.signIn(user);
        String topic = PostFixtures.topicId(user.sessionToken, "经验分享");
        // Counts the topic's existing posts before writing, so posts left by other tests are part
        // of the expected total.
        int before = ServerSession.call("GET", "topics/" + topic + "/posts?page=0&count=1000", user.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("items").size();
        for (int i = 0; i < 25; i++) {
            PostFixtures.write(user.sessionToken, "Blog", "Tip " + i, "经验分享");
        }

        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class,
                ScreenBinder.feedActivityBuilder("master", FeedType.TOPIC_BLOG, "经验分享").userId(topic)
                        .createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("经验分享", activity.getToolbar().getTitle());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // The first page holds 20 posts. It is not the last page, since 25 new posts were just
        // added, so there is no FeedHeaderItem at the end yet.
        ServerSession.waitUntil(() -> items.size() >= 20);
        assertEquals(20, blogs(items));
        assertFalse(items.get(items.size() - 1) instanceof FeedHeaderItem);

        // Each pass scrolls to the end and waits for the list to grow. The limit of five loads
        // keeps a feed that never ends from looping forever, and the final assertion then fails
        // instead.
        for (int loads = 0; loads < 5 && !(items.get(items.size() - 1) instanceof FeedHeaderItem); loads++) {
            int shown = items.size();
            PostFixtures.scrollToEnd(list);
            ServerSession.waitUntil(() -> items.size() > shown);
        }
        assertTrue(items.get(items.size() - 1) instanceof FeedHeaderItem);
        // Once the last page is in, every post in the topic is shown: the earlier ones plus the 25
        // written here.
        assertEquals(before + 25, blogs(items));
    }
}
