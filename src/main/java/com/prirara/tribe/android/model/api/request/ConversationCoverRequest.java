/*
 * Carries one image reference, written by Gson under the key coverImage.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of changing a conversation cover.
 */
public class ConversationCoverRequest {

    @SerializedName("coverImage") public String coverImage;
}
