/*
 * Gson fills token and key as plain strings; both stay null if the answer leaves them out.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * An upload token and the key the file is stored under.
 */
public class QiniuTokenResponse {

    @SerializedName("token") public String token;
    @SerializedName("key") public String key;
}
