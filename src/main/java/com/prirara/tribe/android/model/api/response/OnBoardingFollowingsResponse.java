/*
 * The admin member arrives apart from the members list; either one is null when its key is absent
 * from the answer.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Member;

import java.util.List;

/**
 * Members suggested to a new member.
 */
public class OnBoardingFollowingsResponse {

    @SerializedName("admin") public Member admin;
    @SerializedName("members") public List<Member> members;
}
