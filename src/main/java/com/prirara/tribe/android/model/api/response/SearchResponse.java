/*
 * Gson fills whichever list the answer carries; neither list has an initial value, so the other
 * stays null and both need a check before use.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Member;

import java.util.List;

/**
 * A page of search results: posts (items) or members.
 */
public class SearchResponse {

    @SerializedName("items") public List<Blog> items;
    @SerializedName("members") public List<Member> members;
}
