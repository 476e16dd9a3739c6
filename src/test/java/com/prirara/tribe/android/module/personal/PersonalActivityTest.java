/*
 * Opens bob's profile as alice, waits for his nickname to load, and presses follow. The follow is
 * then confirmed twice: on the server, by polling alice's followings until bob's id appears, and
 * on screen, by polling bob's fans count until it reads 1.
 */
package com.prirara.tribe.android.module.personal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void showsAMemberAndFollowsThem() {
        UserInfo bob = ServerSession.register("bob-personal");
        UserInfo alice = ServerSession.register("alice-personal");
        ServerSession.signIn(alice);
        // The intent carries the community and the member to show, here bob.
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                ScreenBinder.personalActivityBuilder("master", bob.id).buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        TextView nickname = activity.findViewById(R.id.tv_nickname);
        // contentEquals compares the CharSequence directly; the name arrives asynchronously, hence
        // the poll.
        ServerSession.waitUntil(() -> "bob-personal".contentEquals(nickname.getText()));

        activity.findViewById(R.id.tv_follow).performClick();
        // The server check searches the response's JSON text for bob's id rather than parsing the
        // list.
        ServerSession.waitUntil(() -> ServerSession.call("GET", "followings/" + alice.id, alice.sessionToken, null)
                .toString().contains(bob.id));
        ServerSession.waitUntil(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.tv_fans)).getText()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_fans)).getText().toString());
    }
}
