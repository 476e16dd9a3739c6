/*
 * Drives the create-chat screen end to end against a live server session. A newly registered user
 * fills in the title and intro fields of the form's first row and submits with the toolbar button.
 * The test then checks that the app moves on to the chat screen and that the server holds exactly
 * one joined conversation carrying those texts.
 */
package com.prirara.tribe.android.module.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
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
public class CreateChatActivityTest {

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs once before every test in the class, so all tests here share one
        // server.
        ServerSession.server();
    }

    @Test
    public void createsANamedGroupAndOpensIt() {
        UserInfo alice = ServerSession.register("alice-create");
        ServerSession.signIn(alice);
        CreateChatActivity activity = Robolectric.buildActivity(CreateChatActivity.class,
                ScreenBinder.createChatBuilder("master", null).buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_create_chat);
        ((EditText) ServerSession.row(list, 0).findViewById(R.id.et_title)).setText("Hiking");
        ((EditText) ServerSession.row(list, 0).findViewById(R.id.et_intro)).setText("Saturdays");
        activity.findViewById(R.id.right_button).performClick();

        // peekNextStartedActivity leaves the intent queued, so the wait does not use it up;
        // getNextStartedActivity below then takes it. Calling get inside the predicate would
        // remove the intent on the first successful check, and the next line would see nothing.
        ServerSession.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        JsonArray joined = ServerSession.call("GET", "conversations/joined", alice.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("conversations");
        // Exactly one conversation proves the submit created a single group. Only this test uses
        // this nickname, so no other chats are counted.
        assertEquals(1, joined.size());
        assertEquals("Hiking", joined.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Saturdays", joined.get(0).getAsJsonObject().get("conversationNotice").getAsString());
    }
}
