/*
 * Stand-in for LeanCloud's AVIMConversationsQuery: the conversations the client is a member of.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.ArrayList;
import java.util.List;

public class AVIMConversationsQuery {

    private final AVIMClient client;
    private boolean withLastMessagesRefreshed;

    AVIMConversationsQuery(AVIMClient client) {
        this.client = client;
    }

    public void setWithLastMessagesRefreshed(boolean refreshed) {
        withLastMessagesRefreshed = refreshed;
    }

    /**
     * Returns every conversation this client belongs to, with no limit, and ignores the refresh
     * flag, unlike LeanCloud's query, which has a default limit.
     */
    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> conversations = new ArrayList<>();
        for (ConversationStore.Record record : ConversationStore.findByMember(client.getClientId())) {
            conversations.add(client.getConversation(record.id));
        }
        AVIMClient.onMain(() -> callback.done(conversations, null));
    }
}
