/*
 * Robolectric tests for the chat screen. One user sets up the conversation and messages on the
 * test server, another signs in and opens the screen by community and conversation id, and the
 * test then waits on the message list or the server. One test covers history, the invitation bar
 * and sending text, including that a sent message ends with status 0 and is not shown twice. The
 * other covers joining a public group through the dialog shown when the screen opens.
 */
package com.prirara.tribe.android.module.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.chat.dialog.JoinDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    /**
     * Reads the adapter's items again on every call instead of holding on to one list.
     */
    private static boolean shows(RecyclerView list, String text) {
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        for (Object item : items) {
            if (item instanceof Message && text.equals(((Message) item).content.data)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsHistoryAcceptsTheInvitationAndSendsText() {
        UserInfo bob = ServerSession.register("bob-chat");
        UserInfo alice = ServerSession.register("alice-chat");
        // A Single chat from bob to alice with no name; bob then posts one text message into it.
        String chatId = PostFixtures.chat(bob.sessionToken, "Single", null, alice.id);
        JsonObject hello = new JsonObject();
        hello.addProperty("content", "hi alice");
        hello.addProperty("contentType", "Text");
        ServerSession.call("POST", "conversations/" + chatId + "/messages", bob.sessionToken, hello);

        ServerSession.signIn(alice);
        Intent intent = ChatActivityHelper.builder().setCommunityId("master").setConversationId(chatId)
                .toIntent(RuntimeEnvironment.getApplication());
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_message);
        ServerSession.waitUntil(() -> shows(list, "hi alice"));

        // an invitation from bob: accepted before answering
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_invitation).getVisibility());
        activity.findViewById(R.id.tv_confirm_invitation).performClick();
        // Idling lets the accept call finish before the bar is checked.
        ServerSession.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_invitation).getVisibility());

        ((EditText) activity.findViewById(R.id.et_content)).setText("hello bob");
        activity.findViewById(R.id.iv_send).performClick();
        ServerSession.waitUntil(() -> shows(list, "hello bob"));
        // Checked from bob's side, so the message must have reached the server and not only
        // alice's list.
        ServerSession.waitUntil(() -> "hello bob".equals(ServerSession.call("GET", "conversations/" + chatId,
                bob.sessionToken, null).getAsJsonObject().get("lastMessage").getAsString()));
        // the send ends once the server has answered
        ServerSession.waitUntil(() -> ((MultiTypeAdapter) list.getAdapter()).getItems().stream()
                .noneMatch(item -> item instanceof Message && ((Message) item).status != 0));
        // Bob's message and alice's own; a third item would mean the sent message showed up twice.
        assertEquals(2, ((MultiTypeAdapter) list.getAdapter()).getItems().size());
    }

    @Test
    public void joinsAPublicGroupFromItsDialog() {
        UserInfo bob = ServerSession.register("bob-group");
        UserInfo carol = ServerSession.register("carol-group");
        // A group with no member given, so carol, who is not in it, gets the join dialog when she
        // opens it.
        String chatId = PostFixtures.chat(bob.sessionToken, "Group", "Open mic");

        ServerSession.signIn(carol);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, ChatActivityHelper.builder()
                .setCommunityId("master").setConversationId(chatId).toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        ServerSession.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof JoinDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Once carol has joined, the conversation's JSON as bob sees it must mention her id.
        ServerSession.waitUntil(() -> ServerSession.call("GET", "conversations/" + chatId, bob.sessionToken, null)
                .toString().contains(carol.id));
        // the server's answer is handled on the main thread, where the toast can show
        ServerSession.waitUntil(() -> activity.getString(R.string.join_chat_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
