package com.prirara.tribe.android.model.api.request;

/**
 * Body of liking several posts at once.
 */
public class LikePostsRequest {
}
