/*
 * Phone number, new password and verification code, all plain strings written by Gson under the
 * keys shown.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of setting a new password with a verification code.
 */
public class ResetPasswordRequest {

    @SerializedName("mobilePhoneNumber") public String mobilePhoneNumber;
    @SerializedName("password") public String password;
    @SerializedName("verifyCode") public String verifyCode;
}
