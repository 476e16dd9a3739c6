/*
 * Same shape as AddMembersRequest: Gson writes the member ids under memberIds.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of removing members from a conversation.
 */
public class DeleteMembersRequest {

    @SerializedName("memberIds") public List<String> memberIds;
}
