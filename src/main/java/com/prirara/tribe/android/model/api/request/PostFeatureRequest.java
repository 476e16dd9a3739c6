/*
 * Gson writes type, duration and reason; duration is an int, so an unset one is sent as 0.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of featuring a post: type is Normal, Super or Banner; duration in seconds.
 */
public class PostFeatureRequest {

    @SerializedName("type") public String type;
    @SerializedName("duration") public int duration;
    @SerializedName("reason") public String reason;
}
