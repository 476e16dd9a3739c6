/*
 * Describes a conversation's participants, member type, conversation type and owner id. Gson maps
 * it from JSON, and it is parcelled field by field in a fixed order.
 */
package com.prirara.tribe.android.module.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Participant;

import java.util.List;

public class ConversationData implements Parcelable {

    @SerializedName("participants")
    public List<Participant> participants;

    @SerializedName("memberType")
    public String memberType;

    /**
     * The no-arg constructor leaves this as "Group" when the value is not supplied, for example
     * when Gson finds no "conversationType" key. The Parcel constructor instead takes whatever was
     * written, including null.
     */
    @SerializedName("conversationType")
    public String conversationType = "Group";

    @SerializedName("ownerId")
    public String ownerId;


    public ConversationData() {
    }

    protected ConversationData(Parcel in) {
        // Pairs with writeTypedList using Participant.CREATOR; a list written as null comes back
        // as null rather than empty.
        participants = in.createTypedArrayList(Participant.CREATOR);
        memberType = in.readString();
        conversationType = in.readString();
        ownerId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(participants);
        dest.writeString(memberType);
        dest.writeString(conversationType);
        dest.writeString(ownerId);
    }

    public static final Creator<ConversationData> CREATOR = new Creator<ConversationData>() {
        @Override
        public ConversationData createFromParcel(Parcel source) {
            return new ConversationData(source);
        }

        @Override
        public ConversationData[] newArray(int size) {
            return new ConversationData[size];
        }
    };
}
