/*
 * The Java field avatar is written under the JSON key avatarUrl, as in ProfileUpdateRequest.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of updating the user account; a null avatar is left as it is.
 */
public class UpdateUserRequest {

    @SerializedName("avatarUrl") public String avatar;

    public UpdateUserRequest(String avatar) {
        this.avatar = avatar;
    }
}
