/*
 * Describes an action tied to a span of message text: the content, the start and end indexes of
 * the span, a community name, an action and its value. Gson maps these from JSON, and Parcelable
 * passes them between components. writeToParcel and the parcel constructor share one order, with
 * the two ints between strings, so a new field must go into both at the same position.
 */
package com.prirara.tribe.android.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TextAction implements Parcelable {

    @SerializedName("content")
    public String content;

    @SerializedName("startIndex")
    public int startIndex;

    @SerializedName("endIndex")
    public int endIndex;

    @SerializedName("community")
    public String communityName;

    @SerializedName("action")
    public String action;

    @SerializedName("actionValue")
    public String actionValue;

    /**
     * The community argument is stored in communityName, which serializes under the JSON key
     * community.
     */
    public TextAction(String content, int startIndex, int endIndex, String community, String action, String actionValue) {
        this.content = content;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.communityName = community;
        this.action = action;
        this.actionValue = actionValue;
    }

    /**
     * Used by Gson and by callers that set the public fields directly.
     */
    public TextAction() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeString(this.communityName);
        dest.writeString(this.action);
        dest.writeString(this.actionValue);
    }

    protected TextAction(Parcel in) {
        this.content = in.readString();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.communityName = in.readString();
        this.action = in.readString();
        this.actionValue = in.readString();
    }

    public static final Creator<TextAction> CREATOR = new Creator<TextAction>() {
        @Override
        public TextAction createFromParcel(Parcel source) {
            return new TextAction(source);
        }

        @Override
        public TextAction[] newArray(int size) {
            return new TextAction[size];
        }
    };
}
