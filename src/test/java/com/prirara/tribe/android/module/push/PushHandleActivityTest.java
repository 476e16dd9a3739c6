/*
 * Checks how the push-tap activity routes a tapped push. A JSON payload is put in the intent
 * extras, and its _channel field picks what comes next: the notifications screen, one chat, or the
 * home screen. Each test builds the activity with one payload and inspects the single intent it
 * started.
 */
package com.prirara.tribe.android.module.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prirara.tribe.android.module.chat.ChatActivity;
import com.prirara.tribe.android.module.chat.ChatActivityHelper;
import com.prirara.tribe.android.module.main.MasterMainActivity;
import com.prirara.tribe.android.module.notification.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushHandleActivityTest {

    /**
     * Builds the push activity with the given JSON as its payload, runs it through setup, and
     * returns the next intent it started. Robolectric returns null here when nothing was started.
     */
    private Intent tap(String data) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PushHandleActivity.class);
        push.putExtra("com.avos.avoscloud.Data", data);
        PushHandleActivity activity = Robolectric.buildActivity(PushHandleActivity.class, push).setup().get();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void notificationPushOpensNotifications() {
        Intent next = tap("{\"_channel\":\"notification\",\"communityId\":\"master\",\"alert\":\"New reply\"}");
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void conversationPushOpensThatChat() {
        // The conversation id in the payload must reach the chat intent, where it is read back
        // through the chat helper rather than by extra name.
        Intent next = tap("{\"_channel\":\"conversation\",\"communityId\":\"master\",\"conversationId\":\"chat-7\"}");
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("chat-7", ChatActivityHelper.fromIntent(next).getConversationId());
    }

    @Test
    public void otherPushOpensHome() {
        // A payload with no _channel at all falls back to the home screen.
        Intent next = tap("{\"alert\":\"Hello\"}");
        assertEquals(MasterMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
