package com.prirara.tribe.android.util.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.google.gson.Gson;
import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.ConversationAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {

    @Test
    public void messageFromOneMemberArrivesForTheOther() {
        ChatManager.openClient("alice");
        ChatManager.openClient("bob");
        shadowOf(Looper.getMainLooper()).idle();

        // what the server does for a new group chat and for each message sent to it
        final AVIMConversation[] created = new AVIMConversation[1];
        ChatManager.getClient("alice").createConversation(Arrays.asList("bob"), "pair", null,
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        // A one-element array carries the result out, because the anonymous
                        // callback can only capture effectively final locals.
                        created[0] = conversation;
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(created[0]);

        // Gson writes a Date as a quoted string, so each of the three timestamps below becomes a
        // JSON string value.
        String date = new Gson().toJson(new Date());
        AVIMTextMessage text = new AVIMTextMessage();
        text.setText("{\"id\":\"m1\",\"conversation\":{\"id\":\"chat-1\",\"communityId\":\"master\"},"
                + "\"sender\":{\"id\":\"alice\"},\"content\":{\"type\":\"Text\",\"data\":\"hi bob\"},"
                + "\"createdAt\":" + date + ",\"updatedAt\":" + date + ",\"sentAt\":" + date + "}");
        // The send result is ignored, so a failed send would show up only as the missing row
        // asserted below.
        created[0].sendMessage(text, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // bob's client stored it as one unread message; alice's own client got no copy
        Conversation stored = DbQueries.querySingle(Conversation.class, ConversationAdapter.$id.eq("chat-1"));
        assertNotNull(stored);
        assertEquals("master", stored.communityId);
        assertEquals(1, stored.unreadCount);
    }
}
