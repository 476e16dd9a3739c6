package com.prirara.tribe.android.model.api.request;

/**
 * Body of following several members at once.
 */
public class FollowMembersRequest {
}
