/*
 * Gson writes the ids of the members to add as one JSON array under memberIds.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of adding members to a conversation.
 */
public class AddMembersRequest {

    @SerializedName("memberIds") public List<String> memberIds;
}
