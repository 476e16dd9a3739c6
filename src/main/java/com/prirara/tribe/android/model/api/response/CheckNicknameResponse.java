/*
 * A missing available key leaves the field false, so the nickname reads as taken.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a nickname is free.
 */
public class CheckNicknameResponse {

    @SerializedName("available") public boolean available;
}
