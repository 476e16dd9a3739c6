/*
 * Gson writes postId and likeCount; an unset likeCount is an int, so it goes out as 0.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an admin adding likes to a post.
 */
public class AdminLikeRequest {

    @SerializedName("postId") public String postId;
    @SerializedName("likeCount") public int likeCount;
}
