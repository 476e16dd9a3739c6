/*
 * Links a member to a conversation with its mute flag, built by create or parsed from JSON and
 * passed between screens as a Parcelable. Equality and hashing go through the member, so a
 * participant and a Member with the same id match each other in list searches.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A member taking part in a conversation, and whether they muted it.
 */
public class Participant implements Parcelable {

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {

        @Override
        public Participant createFromParcel(Parcel source) {
            return new Participant(source);
        }

        @Override
        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    @SerializedName("member") public Member member;
    @SerializedName("muted") public boolean muted;
    @SerializedName("conversationId") public String conversationId;

    public Participant() {
    }

    /**
     * muted stays false; a null member makes the participant equal to nothing.
     */
    public static Participant create(String conversationId, Member member) {
        Participant participant = new Participant();
        participant.conversationId = conversationId;
        participant.member = member;
        return participant;
    }

    protected Participant(Parcel in) {
        // The member is nested in its own parcel format and loaded with Member's class loader; the
        // order matches writeToParcel.
        this.member = in.readParcelable(Member.class.getClassLoader());
        this.muted = in.readByte() != 0;
        this.conversationId = in.readString();
    }

    /**
     * The same member makes the same participant; a member is matched as well.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Participant) {
            // Unwrapping lets the final check compare member against member in both cases.
            o = ((Participant) o).member;
        }
        return member != null && member.equals(o);
    }

    @Override
    public int hashCode() {
        // 0 for a missing member, otherwise the member's hash, which is its id's hash.
        return member != null ? member.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.member, flags);
        dest.writeByte(this.muted ? (byte) 1 : (byte) 0);
        dest.writeString(this.conversationId);
    }
}
