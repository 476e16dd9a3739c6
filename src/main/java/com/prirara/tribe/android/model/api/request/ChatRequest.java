/*
 * Gson writes the fields the caller set under the keys in @SerializedName, and leaves out any
 * still null under its default settings. The server then receives only the fields that were set.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of creating or updating a conversation; participants are member ids.
 */
public class ChatRequest {

    @SerializedName("name") public String name;
    @SerializedName("conversationType") public String conversationType;
    @SerializedName("conversationNotice") public String conversationNotice;
    @SerializedName("coverImage") public String coverImage;
    @SerializedName("ownerId") public String ownerId;
    @SerializedName("participants") public List<String> participants;
}
