/*
 * Gson writes only the phone number that the verification code is requested for.
 */
package com.prirara.tribe.android.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of asking for a verification code.
 */
public class VerificationRequest {

    @SerializedName("mobilePhoneNumber") public String mobilePhoneNumber;
}
