/*
 * Gson writes the ids of the members to follow as one JSON array, memberIds.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of following several members at once.
 */
public class FollowMembersRequest {

    @SerializedName("memberIds") public List<String> memberIds;
}
