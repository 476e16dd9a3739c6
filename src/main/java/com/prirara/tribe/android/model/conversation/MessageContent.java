/*
 * Holds the payload Gson reads into Message.content.
 */
package com.prirara.tribe.android.model.conversation;

import com.google.gson.annotations.SerializedName;

/**
 * What a chat message carries: its type (Text, Image...) and data (the text or the image url).
 * imagePath is the local file of an image that is still being sent.
 */
public class MessageContent {

    @SerializedName("type") public String type;
    @SerializedName("data") public String data;
    /**
     * transient, so Gson neither reads nor writes it; it exists only on this client.
     */
    public transient String imagePath;
}
