/*
 * Holds the fields of a push notification, filled by Gson from the JSON keys named in each
 * annotation, and passes them between Android components as a Parcelable. The five strings are
 * written and read back in one fixed order.
 */
package com.prirara.tribe.android.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationMessage implements Parcelable {

    @SerializedName("alert")
    public String alertText;

    @SerializedName("title")
    public String title;

    @SerializedName("conversationId")
    public String conversationId;

    @SerializedName("_channel")
    public String channel;

    @SerializedName("communityId")
    public String communityId;

    public NotificationMessage() {
    }

    /**
     * Must read alertText, title, conversationId, channel and communityId in exactly the order
     * writeToParcel writes them, or the values land in the wrong fields.
     */
    protected NotificationMessage(Parcel in) {
        alertText = in.readString();
        title = in.readString();
        conversationId = in.readString();
        channel = in.readString();
        communityId = in.readString();
    }

    /**
     * Android uses this to rebuild single instances and arrays from a parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<NotificationMessage> CREATOR = new Creator<NotificationMessage>() {
        @Override
        public NotificationMessage createFromParcel(Parcel in) {
            return new NotificationMessage(in);
        }

        @Override
        public NotificationMessage[] newArray(int size) {
            return new NotificationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alertText);
        dest.writeString(title);
        dest.writeString(conversationId);
        dest.writeString(channel);
        dest.writeString(communityId);
    }
}
