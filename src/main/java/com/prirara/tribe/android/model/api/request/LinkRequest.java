/*
 * Wraps one url string, stored by the constructor unchanged and written by Gson under the key url.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of asking for a link preview.
 */
public class LinkRequest {

    @SerializedName("url") public String url;

    public LinkRequest(String url) {
        this.url = url;
    }
}
