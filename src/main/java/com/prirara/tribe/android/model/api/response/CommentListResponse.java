/*
 * Gson fills comments from the answer; the list is null, not empty, when the key is missing.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Comment;

import java.util.List;

/**
 * A page of comments.
 */
public class CommentListResponse {

    @SerializedName("comments") public List<Comment> comments;
}
