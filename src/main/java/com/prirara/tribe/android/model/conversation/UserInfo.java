/*
 * Holds the signed-in account as the API returns it, saved through DBFlow and passed between
 * components as a Parcelable. The parcel constructor reads the fields in the order writeToParcel
 * writes them, after BaseModel's part.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.base.BaseModel;

/**
 * The signed-in user account, with its session token. Stored by DBFlow.
 */
public class UserInfo extends BaseModel implements Parcelable {

    /**
     * Rebuilds accounts through the protected parcel constructor.
     */
    public static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {

        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @SerializedName("id") public String id;
    @SerializedName("nickName") public String nickName;
    @SerializedName("avatarUrl") public String avatar;
    @SerializedName("mobilePhoneNumber") public String mobilePhoneNumber;
    @SerializedName("sessionToken") public String sessionToken;

    public UserInfo() {
    }

    /**
     * Reads after BaseModel's part in the order writeToParcel writes; changing one side alone
     * shifts every later field.
     */
    protected UserInfo(Parcel in) {
        super(in);
        this.id = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.mobilePhoneNumber = in.readString();
        this.sessionToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.mobilePhoneNumber);
        // The session token is written into the parcel with the profile fields, so it goes
        // wherever the parcel goes.
        dest.writeString(this.sessionToken);
    }
}
