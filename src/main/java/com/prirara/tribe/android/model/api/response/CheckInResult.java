/*
 * Gson fills the three ints from the answer; a key missing from the JSON leaves its field at 0.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a check-in or a like: the reputation gained and the member level and reputation after it.
 */
public class CheckInResult {

    @SerializedName("gainedReputation") public int gainedReputation;
    @SerializedName("level") public int level;
    @SerializedName("reputation") public int reputation;
}
