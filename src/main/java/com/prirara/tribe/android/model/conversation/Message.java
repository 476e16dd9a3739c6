/*
 * Models a chat message parsed from JSON with Gson plus local sending state, and answers the
 * list's display questions about it. fromText turns raw text into a message, updateFrom merges the
 * server's copy into a message sent from this client, and differsInTime decides time headers by
 * comparing creation times. Identity is the server id, so a message still being sent is matched
 * only by reference.
 */
package com.prirara.tribe.android.model.conversation;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A chat message. status is local: 0 sent, -1 sending, -2 failed; conversation is the local
 * conversation it was written in, showTime whether the list shows its time above it.
 */
public class Message {

    @SerializedName("id") public String id;
    @SerializedName("conversationId") public String conversationId;
    @SerializedName("sender") public Member sender;
    @SerializedName("content") public MessageContent content;
    @SerializedName("extra") public String extra;
    @SerializedName("createdAt") public Date createdAt;
    @SerializedName("updatedAt") public Date updatedAt;
    /**
     * transient keeps status and showTime out of Gson's parsing and output.
     */
    public transient int status;
    public transient boolean showTime;
    public Conversation conversation;

    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    /**
     * Parses a chat text into a message. Empty text and text that is not JSON give null.
     */
    public static Message fromText(String text) {
        try {
            // A new Gson per call; any JsonParseException, malformed syntax included, becomes null
            // instead of reaching the caller.
            return new Gson().fromJson(text, Message.class);
        } catch (JsonParseException notJson) {
            return null;
        }
    }

    public String getConversationId() {
        // The attached conversation wins over the serialized conversationId.
        return conversation != null ? conversation.id : conversationId;
    }

    public String getCommunityId() {
        return conversation != null ? conversation.communityId : null;
    }

    /**
     * An image message can be opened full screen once it has a local file or a url.
     */
    public boolean canPreview() {
        return content != null && "Image".equals(content.type)
                && (!TextUtils.isEmpty(content.imagePath) || !TextUtils.isEmpty(content.data));
    }

    /**
     * True when the two messages are more than five minutes apart, or either has no time.
     */
    public boolean differsInTime(Message other) {
        if (other == null || createdAt == null || other.createdAt == null) {
            return true;
        }
        // Strictly greater: messages at 10:00:00 and 10:05:00 are 300000 ms apart and do not
        // differ, while 10:00:00 and 10:05:01 do.
        return Math.abs(createdAt.getTime() - other.createdAt.getTime()) > TIME_GAP;
    }

    public boolean isSentBy(String userId) {
        // TextUtils.equals also treats two nulls as equal, so a sender with no id matches a null
        // userId.
        return sender != null && TextUtils.equals(sender.id, userId);
    }

    /**
     * Only text and image messages alert the user; any other kind (notices) is silent.
     */
    public boolean isSilent() {
        return content == null || !("Text".equals(content.type) || "Image".equals(content.type));
    }

    /**
     * A message a member wrote, as opposed to a notice the server posts without a sender.
     */
    public boolean isNormalMessage() {
        return sender != null && isValid();
    }

    public boolean isValid() {
        return content != null && !TextUtils.isEmpty(content.type);
    }

    /**
     * Takes over what the server assigned to a message this client sent.
     */
    public void updateFrom(Message message) {
        // Server-assigned fields overwrite the local ones; sender, extra, status and showTime are
        // left as they were.
        id = message.id;
        conversationId = message.conversationId;
        createdAt = message.createdAt;
        updatedAt = message.updatedAt;
        if (message.content != null) {
            if (content == null) {
                content = message.content;
            } else {
                // Existing content keeps its type and local imagePath and only takes the server's
                // data, such as the image url.
                content.data = message.content.data;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // A message still being sent has no id yet and equals only itself.
        return o == this || o instanceof Message && id != null && id.equals(((Message) o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : super.hashCode();
    }
}
