/*
 * The constructor sets only type; value stays null until the caller assigns it, and Gson then
 * leaves it out by default.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an event report, e.g. READ with the id of what was read.
 */
public class EventRequest {

    @SerializedName("type") public String type;
    @SerializedName("value") public String value;

    public EventRequest(String type) {
        this.type = type;
    }
}
