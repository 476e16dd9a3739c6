/*
 * Gson writes the phone number and password as plain strings under the keys shown.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of logging in.
 */
public class LoginRequest {

    @SerializedName("mobilePhoneNumber") public String mobilePhoneNumber;
    @SerializedName("password") public String password;
}
