/*
 * Stand-in for LeanCloud's AVIMConversation: one client's view of a conversation. A message sent
 * here is stored in the history and handed to every other member whose client is open.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.List;

public class AVIMConversation {

    private final AVIMClient client;
    private final String conversationId;

    AVIMConversation(AVIMClient client, String conversationId) {
        this.client = client;
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<String> getMembers() {
        ConversationStore.Record record = ConversationStore.get(conversationId);
        return record == null ? new ArrayList<>() : new ArrayList<>(record.members);
    }

    public AVIMMessage getLastMessage() {
        ConversationStore.Record record = ConversationStore.get(conversationId);
        return record == null ? null : ConversationStore.last(record);
    }

    public void read() {
        ConversationStore.Record record = ConversationStore.get(conversationId);
        if (record != null) {
            ConversationStore.read(record, client.getClientId());
        }
    }

    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        final ConversationStore.Record record = ConversationStore.get(conversationId);
        if (!client.isOpen() || record == null) {
            // Both errors carry code 0, unlike LeanCloud's numbered error codes.
            final AVIMException error = !client.isOpen()
                    ? new AVIMException(0, 0, "client " + client.getClientId() + " is not open")
                    : new AVIMException(0, 0, "no conversation " + conversationId);
            AVIMClient.onMain(() -> callback.done(error));
            return;
        }
        ConversationStore.add(record, client.getClientId(), message);
        for (String member : record.members) {
            final AVIMClient receiver = AVIMClient.getOpenClient(member);
            final AVIMMessageHandler handler = AVIMMessageManager.getDefaultHandler();
            if (receiver != null && receiver != client && handler != null) {
                // Each receiver is handed the very object the sender passed, not a separate copy
                // as it would get from LeanCloud's server.
                AVIMClient.onMain(() -> handler.onMessage(message, receiver.getConversation(conversationId), receiver));
            }
        }
        AVIMClient.onMain(() -> callback.done(null));
    }

    public void queryMessages(String messageId, long timestamp, int limit, final AVIMMessagesQueryCallback callback) {
        ConversationStore.Record record = ConversationStore.get(conversationId);
        final List<AVIMMessage> messages = record == null ? new ArrayList<>()
                : ConversationStore.history(record, messageId, timestamp, limit);
        AVIMClient.onMain(() -> callback.done(messages, null));
    }
}
