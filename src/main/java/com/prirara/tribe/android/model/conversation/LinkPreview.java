/*
 * A link preview made of a title and an icon URL, filled by Gson from "linkTitle" and "iconUrl"
 * and passed between Android components as a Parcelable. The Parcel constructor reads the two
 * strings in the same order writeToParcel writes them, so any new field must go at the same
 * position in both.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LinkPreview implements Parcelable {

    public static final Parcelable.Creator<LinkPreview> CREATOR =
        new Parcelable.Creator<LinkPreview>() {

            @Override
            public LinkPreview createFromParcel(Parcel source) {
                return new LinkPreview(source);
            }

            @Override
            public LinkPreview[] newArray(int size) {
                return new LinkPreview[size];
            }
        };
    @SerializedName("linkTitle") public String linkTitle;
    @SerializedName("iconUrl") public String iconUrl;

    public LinkPreview() {
    }

    protected LinkPreview(Parcel in) {
        this.linkTitle = in.readString();
        this.iconUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkTitle);
        dest.writeString(this.iconUrl);
    }
}
