/*
 * Gson writes these fields as the JSON of a post. Blog reads the same keys back, postType
 * included, so a Blog's category, blocks, keywords and link fields can be copied here one to one.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.BlogBlock;

import java.util.List;

/**
 * Body of writing or editing a post.
 */
public class PostRequest {

    @SerializedName("postType") public String postType;
    @SerializedName("title") public String title;
    @SerializedName("blocks") public List<BlogBlock> blocks;
    @SerializedName("keywords") public List<String> keywords;
    @SerializedName("location") public String location;
    @SerializedName("background") public String background;
    @SerializedName("linkUrl") public String linkUrl;
    @SerializedName("linkTitle") public String linkTitle;
    @SerializedName("entrance") public String entrance;
}
