/*
 * Gson writes a user id and a device id, both plain strings, under the keys shown.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of registering a device for pushes.
 */
public class PushDevicesRequest {

    @SerializedName("userId") public String userId;
    @SerializedName("deviceId") public String deviceId;
}
