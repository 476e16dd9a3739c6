/*
 * A Parcelable holder for the Member who performed an action on a conversation, read by Gson from
 * the "performedBy" key. Two actions are equal only when this performedBy is non-null and
 * Member.equals accepts the other's performer, so an action with a null performer equals nothing,
 * not even itself.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConversationAction implements Parcelable {

    public static final Creator<ConversationAction> CREATOR = new Creator<ConversationAction>() {

        @Override public ConversationAction createFromParcel(Parcel source) {
            return new ConversationAction(source);
        }

        @Override public ConversationAction[] newArray(int size) {
            return new ConversationAction[size];
        }
    };

    @SerializedName("performedBy") public Member performedBy;

    public ConversationAction(Member performedBy) {
        this.performedBy = performedBy;
    }

    public ConversationAction() {
    }

    protected ConversationAction(Parcel in) {
        // Member's class loader is needed to rebuild the nested Parcelable that writeToParcel
        // stored with writeParcelable.
        this.performedBy = in.readParcelable(Member.class.getClassLoader());
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.performedBy, flags);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ConversationAction && performedBy != null
               && performedBy.equals(((ConversationAction) o).performedBy);
    }
}
