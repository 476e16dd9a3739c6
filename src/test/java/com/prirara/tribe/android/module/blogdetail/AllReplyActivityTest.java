/*
 * Robolectric tests for the screen that shows one comment's whole reply thread. Each test builds
 * its own post, root comment and replies on the test server, signs the reader in, fetches the post
 * through the app's API and opens the screen. It then polls the adapter's items until the expected
 * content shows. One test opens the thread by notification id, posts a reply through the
 * write-comment sheet and deletes another reply. The other gives the screen a partial thread whose
 * reply count has gone stale and checks the recount.
 */
package com.prirara.tribe.android.module.blogdetail;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.ReplyCount;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class AllReplyActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    /**
     * True when any ContentItem in the list has exactly this text; other row kinds, such as
     * counts, are skipped.
     */
    private static boolean shows(List<?> items, String text) {
        for (Object item : items) {
            if (item instanceof ContentItem && text.equals(((ContentItem) item).model.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsACommentsThreadAndRepliesToIt() {
        UserInfo author = ServerSession.register("thread-author");
        UserInfo reader = ServerSession.register("thread-reader");
        UserInfo guest = ServerSession.register("thread-guest");
        String postId = PostFixtures.write(author.sessionToken, "Blog", "Picnic", null);
        String root = PostFixtures.comment(reader.sessionToken, postId, null, "Who brings the cake?");
        PostFixtures.comment(author.sessionToken, postId, root, "Not me");
        PostFixtures.comment(guest.sessionToken, postId, root, "Loaded mine");
        ServerSession.signIn(reader);
        // blockingFirst waits for the first emission, so the Blog passed to the screen is the
        // server's current copy.
        Blog blog = ApiProvider.getApi().getBlog("master", postId).blockingFirst();

        AllReplyActivity activity = Robolectric.buildActivity(AllReplyActivity.class,
                ScreenBinder.allReplyActivityBuilder("master", blog).withNotificationCommentId(root)
                        .toIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The test keeps this list from the adapter and polls it, so it sees items the screen adds
        // later.
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.rv_comment)).getAdapter()).getItems();
        ServerSession.waitUntil(() -> shows(items, "Who brings the cake?") && shows(items, "Not me"));

        activity.findViewById(R.id.tv_comment).performClick();
        ServerSession.idle();
        // The sheet is looked up by its tag only after idling, so the fragment the click opened
        // has been added.
        DialogFragment writer = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(WriteCommentFragment.TAG);
        ((EditText) writer.getDialog().findViewById(R.id.et_comment)).setText("I will");
        writer.getDialog().findViewById(R.id.tv_publish).performClick();

        ServerSession.waitUntil(() -> shows(items, "I will"));
        JsonArray thread = ServerSession.call("GET", "posts/" + postId + "/comments/" + root, reader.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("comments");
        int replies = 0;
        for (JsonElement comment : thread) {
            if (root.equals(comment.getAsJsonObject().has("parentId") && !comment.getAsJsonObject().get("parentId").isJsonNull()
                    ? comment.getAsJsonObject().get("parentId").getAsString() : null)) {
                replies++;
            }
        }
        assertEquals(3, replies);

        // the reader, who wrote the thread's root, deletes the guest's reply from its sheet; the root
        // and two replies stay
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        int guests = 0;
        // Walks to the guest's reply; it must be present, or the index runs past the end and get
        // throws.
        while (!(items.get(guests) instanceof ContentItem && "Loaded mine".equals(((ContentItem) items.get(guests)).model.getContent()))) {
            guests++;
        }
        ServerSession.row(list, guests).findViewById(R.id.delete_button).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(1).performClick();
        ServerSession.waitUntil(() -> !shows(items, "Loaded mine"));
        assertEquals(3, ServerSession.call("GET", "posts/" + postId + "/comments/" + root, reader.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("comments").size());
    }

    @Test
    public void aLongThreadThatLostAReplySinceThePostWasOpenedCountsTheRepliesLeft() {
        UserInfo author = ServerSession.register("long-author");
        UserInfo reader = ServerSession.register("long-reader");
        String postId = PostFixtures.write(author.sessionToken, "Blog", "Long talk", null);
        String root = PostFixtures.comment(reader.sessionToken, postId, null, "Count with me");
        String last = null;
        // Twenty-two replies, all by the author; last keeps the id of Reply 22.
        for (int i = 1; i <= 22; i++) {
            last = PostFixtures.comment(author.sessionToken, postId, root, "Reply " + i);
        }
        ServerSession.signIn(reader);
        Blog blog = ApiProvider.getApi().getBlog("master", postId).blockingFirst();

        // the post's page held all 22 replies and passes the root with the first 20, as it does
        List<Comment> held = ApiProvider.getApi().GetContextComments("master", postId, root).blockingFirst().comments;
        // get() throws if the fetched comments do not include the root.
        Comment rootComment = held.stream().filter(comment -> root.equals(comment.id)).findFirst().get();
        ArrayList<Object> shown = new ArrayList<>(BlogDetailItems.buildReplyTree(held, rootComment, blog.author.id).subList(0, 21));
        // Deleting Reply 22 after the list was taken leaves 21 replies on the server, while the
        // screen is still told 22.
        ServerSession.call("DELETE", "posts/" + last, author.sessionToken, null);

        AllReplyActivity activity = Robolectric.buildActivity(AllReplyActivity.class,
                ScreenBinder.allReplyActivityBuilder("master", blog).withComments(shown).withParentComment(rootComment)
                        .withReplyNum(22).toIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.rv_comment)).getAdapter()).getItems();
        // Passes only once a ReplyCount shows 21, the 22 passed in minus the deleted reply, so the
        // screen must recount from the server rather than keep the number given by withReplyNum.
        ServerSession.waitUntil(() -> items.stream().anyMatch(item -> item instanceof ReplyCount && ((ReplyCount) item).replyNum == 21));
    }
}
