/*
 * Records whether a member is muted and the member's type. Gson reads it from the "muted" and
 * "memberType" keys, and it can be passed as a Parcelable.
 */
package com.prirara.tribe.android.module.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberInfo implements Parcelable {

    @SerializedName("muted")
    public boolean muted;

    @SerializedName("memberType")
    public String memberType;

    public MemberInfo() {
    }

    protected MemberInfo(Parcel in) {
        // The boolean travels as one byte, 1 or 0; reading compares with 0, so any nonzero byte
        // means muted.
        muted = in.readByte() != 0;
        memberType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(muted ? (byte) 1 : (byte) 0);
        dest.writeString(memberType);
    }

    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };

}
