/*
 * Gson writes parentId and blocks; each BlogBlock's named fields go into the JSON, while its
 * transient editor fields stay out.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.BlogBlock;

import java.util.List;

/**
 * Body of a comment; parentId is the comment it replies to, or null.
 */
public class CommentRequest {

    @SerializedName("parentId") public String parentId;
    @SerializedName("blocks") public List<BlogBlock> blocks;
}
