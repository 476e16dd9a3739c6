/*
 * Wraps one suffix string, stored by the constructor and written by Gson under the key suffix.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of asking for an upload token for a file with this suffix.
 */
public class QiniuTokenRequest {

    @SerializedName("suffix") public String suffix;

    public QiniuTokenRequest(String suffix) {
        this.suffix = suffix;
    }
}
