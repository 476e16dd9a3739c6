/*
 * Carries a topic as Gson reads it from the API, plus a local selection flag.
 */
package com.prirara.tribe.android.model.conversation;

import com.google.gson.annotations.SerializedName;

/**
 * A topic a post can be filed under. locked topics take posts from admins only; minLevel is the
 * level a member needs. selected is local.
 */
public class Topic {

    @SerializedName("id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
    @SerializedName("imageUrl") public String imageUrl;
    @SerializedName("minLevel") public int minLevel;
    @SerializedName("locked") public boolean locked;
    /**
     * transient, so the selection never reaches or comes from JSON.
     */
    public transient boolean selected;
}
