/*
 * Robolectric tests for a group chat's member screens. The first has bob follow alice so that he
 * becomes a candidate. It opens the add-member picker for alice's one-person group, picks him,
 * confirms, and checks both sides on the server. The second adds bob directly on the server and
 * checks that the all-members grid counts and lays out both members.
 */
package com.prirara.tribe.android.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ChatMemberActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void addsAPickedFanToTheGroup() {
        UserInfo bob = ServerSession.register("bob-member");
        UserInfo alice = ServerSession.register("alice-member");
        // Bob follows alice, which makes him the only candidate the picker offers her.
        ServerSession.call("POST", "followings/" + alice.id, bob.sessionToken, new JsonObject());
        // Alice's group starts with her as its only participant.
        String chatId = PostFixtures.chat(alice.sessionToken, "Group", "Trio");

        ServerSession.signIn(alice);
        Conversation conversation = ApiProvider.getApi().getConversation("master", chatId).blockingFirst();
        ChatMemberActivity activity = Robolectric.buildActivity(ChatMemberActivity.class,
                ScreenBinder.chatMemberActivityBuilder("master", new ArrayList<>(conversation.participants), "Add",
                        conversation, true).buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView candidates = activity.findViewById(R.id.rv_search_list);
        List<?> items = ((MultiTypeAdapter) candidates.getAdapter()).getItems();
        // Exactly one candidate, bob, must load before the test picks.
        ServerSession.waitUntil(() -> items.size() == 1);

        // Tapping the row picks bob; right_button confirms the pick.
        ServerSession.row(candidates, 0).performClick();
        activity.findViewById(R.id.right_button).performClick();
        // Waits until the group has two participants, then checks that the group also shows in
        // bob's joined list.
        ServerSession.waitUntil(() -> ServerSession.call("GET", "conversations/" + chatId, alice.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("participants").size() == 2);
        assertTrue(ServerSession.call("GET", "conversations/joined", bob.sessionToken, null).toString()
                .contains(chatId));
    }

    @Test
    public void gridShowsEveryMemberOfTheGroup() {
        UserInfo bob = ServerSession.register("bob-grid");
        UserInfo alice = ServerSession.register("alice-grid");
        String chatId = PostFixtures.chat(alice.sessionToken, "Group", "Pair");
        JsonObject join = new JsonObject();
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add(bob.id);
        join.add("memberIds", ids);
        // Adds bob to the group on the server before the screen opens, through the participants
        // endpoint with his id in memberIds.
        ServerSession.call("POST", "conversations/" + chatId + "/participants", alice.sessionToken, join);

        ServerSession.signIn(alice);
        Conversation conversation = ApiProvider.getApi().getConversation("master", chatId).blockingFirst();
        ArrayList<Participant> members = new ArrayList<>(conversation.participants);
        ChatAllMemberActivity activity = Robolectric.buildActivity(ChatAllMemberActivity.class,
                ScreenBinder.chatAllMemberActivityBuilder("master", members, "Owner", conversation, true)
                        .toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        // The title is all_member formatted with 2, the participant count.
        assertEquals(activity.getString(R.string.all_member, 2),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.rv_all_member);
        // the add tile, the delete tile and the two members
        assertEquals(4, grid.getAdapter().getItemCount());
    }
}
