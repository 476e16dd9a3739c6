/*
 * Checks the follower list. A second user follows the signed-in user through the server, and the
 * list then shows that follower as its only row. Tapping the row's follow button must mark the
 * member as followed both in the app and on the server.
 */
package com.prirara.tribe.android.module.follow;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void listsMyFansAndFollowsOneBack() {
        UserInfo bob = ServerSession.register("bob-fan");
        UserInfo alice = ServerSession.register("alice-star");
        // The POST uses the follower's token, so the follow goes from that user to the user whose
        // id is in the path.
        ServerSession.call("POST", "followings/" + alice.id, bob.sessionToken, new JsonObject());

        ServerSession.signIn(alice);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class,
                ScreenBinder.followBuilder("master", alice.id, false).buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_follow);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        ServerSession.waitUntil(() -> items.size() == 1);
        assertEquals(bob.id, ((Member) items.get(0)).id);

        ServerSession.row(list, 0).findViewById(R.id.tv_follow).performClick();
        ServerSession.waitUntil(() -> ((Member) items.get(0)).followed);
        // The check searches the whole response text for the id, not a particular field.
        assertEquals(true, ServerSession.call("GET", "followings/" + alice.id, alice.sessionToken, null)
                .toString().contains(bob.id));
    }
}
