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
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class AllReplyActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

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
        Blog blog = ApiProvider.getApi().getBlog("master", postId).blockingFirst();

        AllReplyActivity activity = Robolectric.buildActivity(AllReplyActivity.class,
                ScreenBinder.allReplyActivityBuilder("master", blog).withNotificationCommentId(root)
                        .toIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.rv_comment)).getAdapter()).getItems();
        ServerSession.waitUntil(() -> shows(items, "Who brings the cake?") && shows(items, "Not me"));

        activity.findViewById(R.id.tv_comment).performClick();
        ServerSession.idle();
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
        while (!(items.get(guests) instanceof ContentItem && "Loaded mine".equals(((ContentItem) items.get(guests)).model.getContent()))) {
            guests++;
        }
        ServerSession.row(list, guests).findViewById(R.id.delete_button).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_container)).getChildAt(1).performClick();
        ServerSession.waitUntil(() -> !shows(items, "Loaded mine"));
        assertEquals(3, ServerSession.call("GET", "posts/" + postId + "/comments/" + root, reader.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("comments").size());
    }
}
