/*
 * Tests what a post row in a topic feed can do, and how the latest feed is laid out. A shared
 * helper registers a user, writes a post into a topic, opens the feed and stores that post's row
 * position in instance fields. The like and share tests use those fields to click inside the row
 * and compare the app's post with the server's copy. A third test checks the latest feed's header
 * and its switch to small cells.
 */
package com.prirara.tribe.android.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.feed.model.FeedTypeWrapper;
import com.prirara.tribe.android.module.feed.model.IndexedBlog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    /**
     * openFeedWithPost sets these fields. JUnit builds a new instance for every test method, so
     * they never carry over between tests.
     */
    private UserInfo user;
    private String postId;
    private RecyclerView list;
    private int position;

    /** Opens the topic feed that holds a fresh post, and finds that post's row. */
    private void openFeedWithPost(String nickName) {
        user = ServerSession.register(nickName);
        ServerSession.signIn(user);
        String topic = PostFixtures.topicId(user.sessionToken, "社区公告");
        postId = PostFixtures.write(user.sessionToken, "Blog", "Notice from " + nickName, "社区公告");
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class,
                ScreenBinder.feedActivityBuilder("master", FeedType.TOPIC_BLOG, "社区公告").userId(topic)
                        .createIntent(RuntimeEnvironment.getApplication())).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        ServerSession.waitUntil(() -> blog() != null);
        // position is fixed here, and later row lookups rely on the post keeping this index in the
        // list.
        position = items.indexOf(blog());
    }

    /**
     * Searches the adapter's current items on every call instead of keeping a reference, so it
     * finds the post even if the adapter swapped its list or the Blog object. It returns null
     * until the post has loaded, and the wait in openFeedWithPost relies on that.
     */
    private Blog blog() {
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof Blog && postId.equals(((Blog) item).id)) {
                return (Blog) item;
            }
        }
        return null;
    }

    /**
     * Reads the post as the server holds it, using the signed-in user's token, so liked reflects
     * that user.
     */
    private JsonObject serverPost() {
        return ServerSession.call("GET", "posts/" + postId, user.sessionToken, null).getAsJsonObject();
    }

    @Test
    public void likesAPostAndUnlikesItAfterConfirming() {
        openFeedWithPost("feed-liker");

        ServerSession.row(list, position).findViewById(R.id.tv_like).performClick();
        // the app's post changes once the server has answered
        ServerSession.waitUntil(() -> blog().likeCount == 1);
        assertTrue(blog().liked);
        assertTrue(serverPost().get("liked").getAsBoolean());

        // Advances the main looper by one second of simulated time, running anything scheduled
        // within it, before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServerSession.row(list, position).findViewById(R.id.tv_like).performClick();
        // The post is still liked right after the tap because unliking waits for the dialog.
        // Clicking btn_negative is what carries the unlike out.
        assertTrue(serverPost().get("liked").getAsBoolean());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        ServerSession.waitUntil(() -> blog().likeCount == 0);
        assertFalse(blog().liked);
        assertFalse(serverPost().get("liked").getAsBoolean());
    }

    @Test
    public void sharesAPostToWeChatAndCopiesItsLink() {
        openFeedWithPost("feed-sharer");

        ServerSession.row(list, position).findViewById(R.id.fl_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_option3).performClick();
        // The object returned by getWxApi keeps the requests sent through it in sentRequests, so
        // the last entry is the share just made.
        List<?> sent = ((WXAPIFactory.Api) MagicTribeApplication.getWxApi()).sentRequests;
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(sent.size() - 1);
        // Option 3 shares to the chat-session scene, sending a web page whose URL contains the
        // post id.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains(postId));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServerSession.row(list, position).findViewById(R.id.fl_share).performClick();
        // The second tap must open a new dialog rather than reuse the first one.
        assertTrue(ShadowDialog.getLatestDialog() != share);
        // Option 5 copies the post link to the system clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_option5).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(postId));
    }

    @Test
    public void showsTheLatestPostsUnderTheirHeaderAndSwitchesToSmallCells() {
        UserInfo writer = ServerSession.register("feed-latest");
        ServerSession.signIn(writer);
        // A null topic writes the post outside any topic. As the newest post, it must appear in
        // the latest feed right after the header.
        String newest = PostFixtures.write(writer.sessionToken, "Blog", "Fresh news", null);
        FeedActivity activity = Robolectric.buildActivity(FeedActivity.class,
                ScreenBinder.feedActivityBuilder("master", FeedType.LATEST, "latest")
                        .createIntent(RuntimeEnvironment.getApplication())).setup().get();
        list = activity.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // More than one item means at least the header and one post have arrived.
        ServerSession.waitUntil(() -> items.size() > 1);
        assertEquals(FeedType.LATEST, ((FeedTypeWrapper) items.get(0)).feedType);
        assertEquals(newest, ((Blog) items.get(1)).id);

        // Clicking the header's small-image toggle changes the items at once, with no wait. Each
        // post is wrapped in an IndexedBlog, and mIndex counts posts from 0, so the first post
        // after the header gets 0.
        ServerSession.row(list, 0).findViewById(R.id.iv_small_image).performClick();
        assertEquals(newest, ((IndexedBlog) items.get(1)).blog.id);
        assertEquals(0, ((IndexedBlog) items.get(1)).mIndex);
    }
}
