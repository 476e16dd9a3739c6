package com.prirara.tribe.android.model.api.response;

/**
 * Member statistics of a community.
 */
public class MemberStatsResponse {
}
