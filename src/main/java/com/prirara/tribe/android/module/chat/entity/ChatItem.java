/*
 * Pairs a view-type string with a participant. Gson fills it from the "viewType" and "participant"
 * keys, and it travels between components as a Parcelable.
 */
package com.prirara.tribe.android.module.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Participant;

public class ChatItem implements Parcelable {

    @SerializedName("viewType")
    public String viewType;

    @SerializedName("participant")
    public Participant participant;

    public ChatItem() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the Participant class loader
     * resolves the class that writeParcelable recorded.
     */
    protected ChatItem(Parcel in) {
        viewType = in.readString();
        participant = in.readParcelable(Participant.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewType);
        dest.writeParcelable(participant, flags);
    }

    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {
        @Override
        public ChatItem createFromParcel(Parcel source) {
            return new ChatItem(source);
        }

        @Override
        public ChatItem[] newArray(int size) {
            return new ChatItem[size];
        }
    };
}
