/*
 * Robolectric test for the fragment that lists a community's chats. It hosts the fragment in a
 * bare activity and waits for a group created by another user to appear. It then checks the
 * group's name and taps its row to confirm that the chat screen is started for that conversation.
 */
package com.prirara.tribe.android.module.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.base.MagicTribeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ChatListFragmentTest {

    /** A plain page of the app to host the fragment in. */
    public static class Host extends MagicTribeActivity {
        @Override
        protected int getLayoutId() {
            return 0;
        }
    }

    /**
     * Index of the conversation with this id, or -1; every item is cast to Conversation, so the
     * list must hold only conversations.
     */
    private static int position(List<?> items, String chatId) {
        for (int i = 0; i < items.size(); i++) {
            if (chatId.equals(((Conversation) items.get(i)).id)) {
                return i;
            }
        }
        return -1;
    }

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void listsTheCommunityChatsAndOpensOne() {
        UserInfo bob = ServerSession.register("bob-public");
        UserInfo alice = ServerSession.register("alice-public");
        String chatId = PostFixtures.chat(bob.sessionToken, "Group", "Open lounge");

        ServerSession.signIn(alice);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow adds the fragment into the window's content view at once, so its views can be
        // found on the next line.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ChatListFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_conversations);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        ServerSession.waitUntil(() -> position(items, chatId) >= 0);
        // The position is looked up again because the list may have changed while the test waited.
        assertEquals("Open lounge", ((Conversation) items.get(position(items, chatId))).name);

        ServerSession.row(list, position(items, chatId)).performClick();
        // getNextStartedActivity returns the intent that the row's click started.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The conversation carried in the intent must be the one tapped.
        assertEquals(chatId, ChatActivityHelper.fromIntent(next).getConversation().id);
    }
}
