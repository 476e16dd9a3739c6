/*
 * Stand-in for LeanCloud's AVIMClient, which no registry serves: one client per client id in
 * this process. An open client sends to its conversations and receives their messages through
 * the handler registered with AVIMMessageManager. Callbacks run on the main thread.
 */
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AVIMClient {

    private static final Map<String, AVIMClient> clients = new ConcurrentHashMap<>();
    private static volatile AVIMClientEventHandler clientEventHandler;
    private static volatile boolean unreadNotificationEnabled;
    private static volatile boolean autoOpen = true;

    private final String clientId;
    private volatile boolean open;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static AVIMClient getInstance(String clientId) {
        AVIMClient client = clients.get(clientId);
        if (client == null) {
            clients.putIfAbsent(clientId, new AVIMClient(clientId));
            client = clients.get(clientId);
        }
        return client;
    }

    /**
     * The handler is only stored. This stub never reports a pause, resume or going offline, which
     * LeanCloud does on connection events.
     */
    public static void setClientEventHandler(AVIMClientEventHandler handler) {
        clientEventHandler = handler;
    }

    public static void setUnreadNotificationEnabled(boolean enabled) {
        unreadNotificationEnabled = enabled;
    }

    public static void setAutoOpen(boolean enabled) {
        autoOpen = enabled;
    }

    static AVIMClient getOpenClient(String clientId) {
        AVIMClient client = clients.get(clientId);
        return client != null && client.open ? client : null;
    }

    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * The option is ignored and opening always succeeds without any server, while LeanCloud
     * connects to its server and can report an error.
     */
    public void open(AVIMClientOpenOption option, final AVIMClientCallback callback) {
        open = true;
        onMain(() -> callback.done(this, null));
    }

    public void close(final AVIMClientCallback callback) {
        open = false;
        onMain(() -> callback.done(this, null));
    }

    boolean isOpen() {
        return open;
    }

    public AVIMConversation getConversation(String conversationId) {
        return new AVIMConversation(this, conversationId);
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery(this);
    }

    /**
     * The creating client is a member too.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   final AVIMConversationCreatedCallback callback) {
        final List<String> all = new ArrayList<>(members);
        if (!all.contains(clientId)) {
            all.add(clientId);
        }
        final ConversationStore.Record record = ConversationStore.create(name, all);
        onMain(() -> callback.done(getConversation(record.id), null));
    }

    /**
     * For the app's server stand-in (stubs/tribeserver), which answers its REST call at once: the
     * conversation is created and returned, and keeps the given list as its live member list.
     */
    public AVIMConversation createConversation(List<String> members, String name) {
        if (!members.contains(clientId)) {
            members.add(clientId);
        }
        return getConversation(ConversationStore.create(name, members).id);
    }
}
