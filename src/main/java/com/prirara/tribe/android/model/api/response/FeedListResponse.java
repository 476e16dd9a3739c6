/*
 * The JSON key is items; each entry becomes a Blog whose transient view fields start at their
 * defaults.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Blog;

import java.util.List;

/**
 * A page of posts.
 */
public class FeedListResponse {

    @SerializedName("items") public List<Blog> items;
}
