package com.prirara.tribe.android.model.api.response;

/**
 * Members suggested to a new member.
 */
public class OnBoardingFollowingsResponse {
}
