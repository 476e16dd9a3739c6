package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Unread count for one conversation, keyed by conversationId.
 */
public class ConversationUnread implements Parcelable {

    public static final Creator<ConversationUnread> CREATOR = new Creator<ConversationUnread>() {

        @Override public ConversationUnread createFromParcel(Parcel source) {
            return new ConversationUnread(source);
        }

        @Override public ConversationUnread[] newArray(int size) {
            return new ConversationUnread[size];
        }
    };

    @SerializedName("conversationId") public String conversationId;
    @SerializedName("count") public int count;

    public ConversationUnread() {
    }

    protected ConversationUnread(Parcel in) {
        this.conversationId = in.readString();
        this.count = in.readInt();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversationId);
        dest.writeInt(this.count);
    }

    /**
     * Equal to another ConversationUnread with the same conversationId, or to a Conversation whose
     * id matches it. Null ids compare equal under TextUtils.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null) {
            if (o instanceof Conversation) {
                return TextUtils.equals(conversationId, ((Conversation) o).id);
            } else if (o instanceof ConversationUnread) {
                return TextUtils.equals(conversationId, ((ConversationUnread) o).conversationId);
            }
        }
        return false;
    }
}
