/*
 * Unlike LikesResponse, the list has no initial value, so a missing conversations key leaves it
 * null.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Conversation;

import java.util.List;

/**
 * A list of conversations.
 */
public class ConversationListResponse {

    @SerializedName("conversations") public List<Conversation> conversations;
}
