/*
 * All four values are plain strings written by Gson as they stand; nothing here checks or trims
 * them.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of signing up with a phone number and its verification code.
 */
public class CreateUserRequest {

    @SerializedName("mobilePhoneNumber") public String mobilePhoneNumber;
    @SerializedName("nickName") public String nickName;
    @SerializedName("password") public String password;
    @SerializedName("verifyCode") public String verifyCode;
}
