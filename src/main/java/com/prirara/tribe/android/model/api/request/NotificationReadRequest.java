/*
 * The constructor keeps a reference to the given list, not a copy, so later changes to that list
 * change what Gson writes.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of marking notifications as read.
 */
public class NotificationReadRequest {

    @SerializedName("ids") public List<String> ids;

    public NotificationReadRequest(List<String> ids) {
        this.ids = ids;
    }
}
