/*
 * Seeds a comment from bob on alice's wall through raw server calls, then opens alice's own
 * profile. It checks that the wall fragment lists the comment and that its write button opens the
 * comment writer. The wall's post id comes from members/{id}/wall. The comment body is a blocks
 * array with one Text block, which showsComment matches by the first block's data.
 */
package com.prirara.tribe.android.module.personal;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class PersonalCommentFragmentTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    /**
     * Scans the list for a ContentItem whose model's first block data equals the text. Items
     * without a model are skipped, and an empty list gives false.
     */
    private static boolean showsComment(PersonalCommentFragment fragment, String text) {
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (item instanceof ContentItem && ((ContentItem) item).model != null
                    && text.equals(((ContentItem) item).model.blocks.get(0).data)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listsTheWallCommentsAndOpensTheWriter() {
        UserInfo bob = ServerSession.register("bob-wall");
        UserInfo alice = ServerSession.register("alice-wall");
        // The wall is fetched with bob's session, and its id is the post the comment attaches to.
        String wallId = ServerSession.call("GET", "members/" + alice.id + "/wall", bob.sessionToken, null)
                .getAsJsonObject().get("id").getAsString();
        JsonObject block = new JsonObject();
        block.addProperty("type", "Text");
        block.addProperty("data", "nice wall");
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        JsonObject comment = new JsonObject();
        comment.add("blocks", blocks);
        // The comment is posted before the screen opens, so the first load already contains it.
        ServerSession.call("POST", "posts/" + wallId + "/comments", bob.sessionToken, comment);

        ServerSession.signIn(alice);
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                ScreenBinder.personalActivityBuilder("master", alice.id).buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // The fragment is added and inflated asynchronously, so the test polls for both the
        // fragment and its view.
        ServerSession.waitUntil(() -> wall(activity) != null && wall(activity).getView() != null);
        PersonalCommentFragment fragment = wall(activity);
        ServerSession.waitUntil(() -> showsComment(fragment, "nice wall"));

        fragment.getView().findViewById(R.id.write_comment).performClick();
        // Lets the pending fragment transaction run, so the writer can be found by its tag.
        ServerSession.idle();
        assertNotNull(fragment.getFragmentManager().findFragmentByTag(WriteCommentFragment.TAG));
    }

    /**
     * Returns the first PersonalCommentFragment found, or null while none has been added; the poll
     * above relies on that null.
     */
    private static PersonalCommentFragment wall(PersonalActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCommentFragment) {
                return (PersonalCommentFragment) fragment;
            }
        }
        return null;
    }
}
