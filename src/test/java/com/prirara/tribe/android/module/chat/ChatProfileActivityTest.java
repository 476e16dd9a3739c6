/*
 * Robolectric test for a chat's profile screen. Bob creates a group with alice, and alice opens
 * the profile of that conversation and turns on the mute switch in the footer row. The test then
 * checks, both on the server and through the app's API, that alice is now listed as muting the
 * chat.
 */
package com.prirara.tribe.android.module.chat;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.chat.entity.MemberInfo;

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
public class ChatProfileActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void muteSwitchMutesTheChatForMe() {
        UserInfo bob = ServerSession.register("bob-profile");
        UserInfo alice = ServerSession.register("alice-profile");
        String chatId = PostFixtures.chat(bob.sessionToken, "Group", "Book club", alice.id);

        ServerSession.signIn(alice);
        Conversation conversation = ApiProvider.getApi().getConversation("master", chatId).blockingFirst();
        ChatProfileActivity activity = Robolectric.buildActivity(ChatProfileActivity.class,
                ScreenBinder.chatProfileActivityBuilder("master", conversation)
                        .buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_profile);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Keeps the index of the last MemberInfo item, the row that holds the mute switch; it
        // stays -1 if there is none.
        int footer = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof MemberInfo) {
                footer = i;
            }
        }
        ServerSession.row(list, footer).findViewById(R.id.mute_switch).performClick();

        // Read as bob: alice's id must appear among the chat's muted participants.
        ServerSession.waitUntil(() -> ServerSession.call("GET", "conversations/" + chatId, bob.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("mutedParticipants").toString().contains(alice.id));
        // The app's own model, fetched again as alice, must agree with the server.
        assertTrue(ApiProvider.getApi().getConversation("master", chatId).blockingFirst().isMutedBy(alice.id));
    }
}
