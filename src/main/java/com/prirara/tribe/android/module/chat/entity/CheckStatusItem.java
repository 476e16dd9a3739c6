/*
 * Holds a check-status string together with the participant it refers to. It is filled by Gson
 * under the "checkStatus" and "participant" keys and can be passed in Intents or Bundles as a
 * Parcelable.
 */
package com.prirara.tribe.android.module.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Participant;

public class CheckStatusItem implements Parcelable {

    @SerializedName("checkStatus")
    public String checkStatus;

    @SerializedName("participant")
    public Participant participant;

    public CheckStatusItem() {
    }

    /**
     * Field order must mirror writeToParcel: the string first, then the participant. Swapping
     * either side would misread the parcel.
     */
    protected CheckStatusItem(Parcel in) {
        checkStatus = in.readString();
        participant = in.readParcelable(Participant.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkStatus);
        dest.writeParcelable(participant, flags);
    }

    public static final Creator<CheckStatusItem> CREATOR = new Creator<CheckStatusItem>() {
        @Override
        public CheckStatusItem createFromParcel(Parcel source) {
            return new CheckStatusItem(source);
        }

        @Override
        public CheckStatusItem[] newArray(int size) {
            return new CheckStatusItem[size];
        }
    };
}
