/*
 * Holds one user's membership in one community as served by the API, stored locally by DBFlow and
 * moved between screens as a Parcelable. Gson fills the fields through their serialized names, and
 * the table key is the pair of id and communityId. The parcel constructor and writeToParcel must
 * walk the fields in the same order, after BaseModel's part. Equality rests on id alone and also
 * accepts a Participant, which lets participant lists be searched with a member.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.base.BaseModel;
import com.prirara.tribe.android.util.ResourceUtils;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;

import java.util.ArrayList;

/**
 * A member of a community: the user's profile there, counters and the relations to the
 * current user. Stored by DBFlow and passed between screens as a Parcelable.
 */
public class Member extends BaseModel implements Parcelable {

    /**
     * Rebuilds members from parcels through the protected constructor; Android requires this field
     * on every Parcelable.
     */
    public static final Parcelable.Creator<Member> CREATOR = new Parcelable.Creator<Member>() {

        @Override
        public Member createFromParcel(Parcel source) {
            return new Member(source);
        }

        @Override
        public Member[] newArray(int size) {
            return new Member[size];
        }
    };

    /**
     * Both id and communityId carry PrimaryKey, so a row is found by the two together; a user in
     * two communities has two rows with the same id.
     */
    @PrimaryKey @SerializedName("id") public String id;
    @SerializedName("nickName") public String nickName;
    @SerializedName("avatarUrl") public String avatar;
    @SerializedName("level") public int level;
    @SerializedName("role") public String role;
    @SerializedName("reputation") public int reputation;
    @SerializedName("reputation24Hours") public int reputation24Hours;
    @SerializedName("reputation7Days") public int reputation7Days;
    @SerializedName("personalIntroduction") public String personalIntroduction;
    /**
     * May be null when the server omits it; writeStringList and createStringArrayList carry that
     * null through the parcel.
     */
    @SerializedName("photos") public ArrayList<String> photos;
    @SerializedName("followed") public boolean followed;
    @SerializedName("followedBy") public boolean followedBy;
    @SerializedName("mutual") public boolean mutual;
    @SerializedName("followerCount") public int followerCount;
    @SerializedName("followsCount") public int followsCount;
    @SerializedName("likeCount") public int likeCount;
    @SerializedName("recommendCount") public int recommendCount;
    @SerializedName("worksCount") public int worksCount;
    @SerializedName("checkedIn") public boolean checkedIn;
    @PrimaryKey @SerializedName("communityId") public String communityId;
    @SerializedName("localData") public String localData;

    public Member() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, with booleans as bytes where 0 is false.
     * Moving, adding or dropping a field on one side only shifts every later read.
     */
    protected Member(Parcel in) {
        super(in);
        this.id = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.level = in.readInt();
        this.role = in.readString();
        this.reputation = in.readInt();
        this.reputation24Hours = in.readInt();
        this.reputation7Days = in.readInt();
        this.personalIntroduction = in.readString();
        this.photos = in.createStringArrayList();
        this.followed = in.readByte() != 0;
        this.followedBy = in.readByte() != 0;
        this.mutual = in.readByte() != 0;
        this.followerCount = in.readInt();
        this.followsCount = in.readInt();
        this.likeCount = in.readInt();
        this.recommendCount = in.readInt();
        this.worksCount = in.readInt();
        this.checkedIn = in.readByte() != 0;
        this.communityId = in.readString();
        this.localData = in.readString();
    }

    public String getDisplayName() {
        return nickName;
    }

    /**
     * The community is the one the member belongs to; the title names the member's level.
     */
    public String getLevelTitle(Community community) {
        // Formats the lv string resource with the level number as its format argument.
        return ResourceUtils.getString(R.string.lv, level);
    }

    /**
     * A member read from the server or the local table always has an id.
     */
    public boolean isValid() {
        // A null id and an empty id both count as invalid, since TextUtils.isEmpty treats them
        // alike.
        return !TextUtils.isEmpty(id);
    }

    @Override
    public boolean equals(Object o) {
        // A Participant is unwrapped to its member and compared again, so a member equals a
        // participant with the same id; a participant without a member gives false.
        if (o instanceof Participant) {
            // Lists of participants are searched with a member (contains, indexOf).
            return equals(((Participant) o).member);
        }
        // Only ids are compared and communityId is not, so the same user read from two communities
        // is equal; a member with a null id matches no other object.
        return o instanceof Member && id != null && id.equals(((Member) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id so equal members hash alike; Participant.hashCode returns its member's
        // hash, keeping the two types consistent in hashed sets.
        return id != null ? id.hashCode() : super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseModel writes first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeInt(this.level);
        dest.writeString(this.role);
        dest.writeInt(this.reputation);
        dest.writeInt(this.reputation24Hours);
        dest.writeInt(this.reputation7Days);
        dest.writeString(this.personalIntroduction);
        dest.writeStringList(this.photos);
        // Booleans travel as one byte, 1 for true and 0 for false, and are read back with != 0.
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followedBy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mutual ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followerCount);
        dest.writeInt(this.followsCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.recommendCount);
        dest.writeInt(this.worksCount);
        dest.writeByte(this.checkedIn ? (byte) 1 : (byte) 0);
        dest.writeString(this.communityId);
        dest.writeString(this.localData);
    }
}
