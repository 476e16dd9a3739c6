/*
 * All four fields come from the constructor, which keeps a reference to the photos list rather
 * than a copy.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of updating the member profile; null fields are left as they are.
 */
public class ProfileUpdateRequest {

    @SerializedName("nickName") public String nickName;
    /**
     * The Java name avatar is written to JSON as avatarUrl, the same key UpdateUserRequest uses.
     */
    @SerializedName("avatarUrl") public String avatar;
    @SerializedName("photos") public List<String> photos;
    @SerializedName("personalIntroduction") public String personalIntroduction;

    public ProfileUpdateRequest(String nickName, String avatar, List<String> photos, String personalIntroduction) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.photos = photos;
        this.personalIntroduction = personalIntroduction;
    }
}
