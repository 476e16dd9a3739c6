/*
 * Gson fills members with Member objects; a missing key leaves the list null, so check it before
 * iterating.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Member;

import java.util.List;

/**
 * A page of the members who follow a member.
 */
public class FansResponse {

    @SerializedName("members") public List<Member> members;
}
