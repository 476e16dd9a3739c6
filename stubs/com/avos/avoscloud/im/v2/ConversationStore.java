/*
 * Part of the LeanCloud stand-in: the conversations of this process, their members and every
 * message sent to them, as the real service keeps them.
 */
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ConversationStore {

    static final class Record {
        final String id;
        final String name;
        final List<String> members;
        final List<AVIMMessage> messages = new ArrayList<>();
        final Map<String, Long> readAt = new LinkedHashMap<>();

        Record(String id, String name, List<String> members) {
            this.id = id;
            this.name = name;
            this.members = members;
        }
    }

    private static final Map<String, Record> conversations = new LinkedHashMap<>();
    private static long lastTimestamp;

    private ConversationStore() {
    }

    static synchronized Record create(String name, List<String> members) {
        Record record = new Record(UUID.randomUUID().toString().replace("-", "").substring(0, 24), name, members);
        conversations.put(record.id, record);
        return record;
    }

    static synchronized Record get(String conversationId) {
        return conversations.get(conversationId);
    }

    static synchronized List<Record> findByMember(String clientId) {
        List<Record> found = new ArrayList<>();
        for (Record record : conversations.values()) {
            if (record.members.contains(clientId)) {
                found.add(record);
            }
        }
        return found;
    }

    static synchronized void add(Record record, String from, AVIMMessage message) {
        // Timestamps only grow, so a message's place in the history follows its time.
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        message.messageId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        message.timestamp = lastTimestamp;
        message.conversationId = record.id;
        message.from = from;
        record.messages.add(message);
    }

    static synchronized AVIMMessage last(Record record) {
        return record.messages.isEmpty() ? null : record.messages.get(record.messages.size() - 1);
    }

    static synchronized void read(Record record, String clientId) {
        record.readAt.put(clientId, System.currentTimeMillis());
    }

    /**
     * Up to limit messages older than the one given by id and time, or the newest ones when
     * neither is given, oldest first.
     */
    static synchronized List<AVIMMessage> history(Record record, String messageId, long timestamp, int limit) {
        int end = record.messages.size();
        for (int i = 0; i < record.messages.size(); i++) {
            AVIMMessage message = record.messages.get(i);
            if ((messageId != null && messageId.equals(message.getMessageId()))
                    || (timestamp > 0 && message.getTimestamp() >= timestamp)) {
                end = i;
                break;
            }
        }
        return new ArrayList<>(record.messages.subList(Math.max(0, end - limit), end));
    }
}
