/*
 * Checks, in Robolectric against the test server, the screen that lists the signed-in user's
 * chats. One user starts a named group chat with a second user and sends one message through the
 * server API. The second user then opens MyChatListActivity and the test checks the row's data,
 * and then mutes and deletes the chat through the long-press dialog.
 */
package com.prirara.tribe.android.module.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;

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
public class MyChatListActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void listsMyChatWithItsUnreadCountAndDeletesIt() {
        // Both users are new, so the only chat Alice can be listed in is the one made below.
        UserInfo bob = ServerSession.register("bob-list");
        UserInfo alice = ServerSession.register("alice-list");
        String chatId = PostFixtures.chat(bob.sessionToken, "Group", "Weekend", alice.id);
        JsonObject hello = new JsonObject();
        hello.addProperty("content", "who is in?");
        ServerSession.call("POST", "conversations/" + chatId + "/messages", bob.sessionToken, hello);

        ServerSession.signIn(alice);
        MyChatListActivity activity = Robolectric.buildActivity(MyChatListActivity.class,
                ScreenBinder.myChatListActivityBuilder("master").buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_my_chat_list);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Exactly one row is expected, since Alice takes part in no other chat.
        ServerSession.waitUntil(() -> items.size() == 1);
        Conversation shown = (Conversation) items.get(0);
        assertEquals("Weekend", shown.name);
        // Bob's single message is the only message Alice has not read, which gives a count of 1.
        assertEquals(1, shown.unreadCount);
        // a row with unread messages still gets the row background
        assertEquals(R.drawable.sel_bg_my_chat_normal, shadowOf(ServerSession.row(list, 0).getBackground()).getCreatedFromResId());

        // muting answers on the main thread: the row shows the muted mark
        ServerSession.row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.push_button).performClick();
        ServerSession.waitUntil(() -> ServerSession.row(list, 0).findViewById(R.id.iv_mute).getVisibility() == View.VISIBLE);

        ServerSession.row(list, 0).performLongClick();
        // Deleting takes the row out of the adapter's items, and on the server Alice's joined
        // conversations become empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_button).performClick();
        ServerSession.waitUntil(items::isEmpty);
        assertEquals(0, ServerSession.call("GET", "conversations/joined", alice.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("conversations").size());
    }
}
