/*
 * Gson keeps the order of the JSON array, so the list is in the order the server sent.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Member;

import java.util.List;

/**
 * The members of a leaderboard, best first.
 */
public class Leaderboard {

    @SerializedName("members") public List<Member> members;
}
