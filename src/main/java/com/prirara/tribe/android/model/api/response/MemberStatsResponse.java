/*
 * Both fields are primitives, so a missing key reads as false or 0 rather than null.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Member statistics of a community.
 */
public class MemberStatsResponse {

    @SerializedName("checkedIn") public boolean checkedIn;
    @SerializedName("newTopicCount") public int newTopicCount;
}
