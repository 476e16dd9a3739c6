/*
 * Stand-in for LeanCloud's AVIMMessage: a message of a conversation, with the id and the time
 * it was stored at.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {

    String messageId;
    long timestamp;
    String conversationId;
    String from;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFrom() {
        return from;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
