/*
 * Gson writes content, its contentType and an optional extra string; unset fields stay null.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of sending a chat message.
 */
public class MessageRequest {

    @SerializedName("content") public String content;
    @SerializedName("contentType") public String contentType;
    @SerializedName("extra") public String extra;
}
