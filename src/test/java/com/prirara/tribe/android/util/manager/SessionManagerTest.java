/*
 * Logs a user in and saves a conversation for the master community, then logs out. It checks that
 * the session is gone, that the conversation rows were deleted and that an activity was started
 * with the m_need_goto_login extra set. The deletion runs off the test thread, so the test polls
 * the database for up to five seconds before it asserts.
 */
package com.prirara.tribe.android.util.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.ConversationAdapter;
import com.prirara.tribe.android.model.conversation.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @Test
    public void logoutClearsTheSession() throws InterruptedException {
        UserInfo user = new UserInfo();
        user.id = "u1";
        user.sessionToken = "token-1";
        SessionManager.login(user);
        Conversation conversation = new Conversation("chat-1");
        conversation.communityId = "master";
        // The row is saved after login so that logout has a conversation to remove. Its
        // communityId is the value both queries below match on.
        conversation.save();
        assertTrue(SessionManager.isLoggedIn());

        SessionManager.logout();
        // the stored conversations are deleted by a background transaction
        long deadline = System.currentTimeMillis() + 5000;
        // Checks every 20 ms and idles the main looper each time so work posted back to it also
        // runs. After 5000 ms the loop stops, and the assertions below report what is left.
        while (!DbQueries.queryList(Conversation.class, ConversationAdapter.communityId.eq("master")).isEmpty()
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(SessionManager.isLoggedIn());
        assertEquals(0, DbQueries.queryList(Conversation.class, ConversationAdapter.communityId.eq("master")).size());
        // getNextStartedActivity returns and removes the earliest activity start Robolectric
        // recorded for the application.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.getBooleanExtra("m_need_goto_login", false));
    }
}
