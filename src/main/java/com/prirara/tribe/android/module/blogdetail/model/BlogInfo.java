/*
 * Header data of a blog: background, title, author, like count, creation time and the liked flag.
 * Gson maps the fields from JSON, and Parcelable lets the object pass between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same encodings.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Member;

import java.util.Date;

public class BlogInfo implements Parcelable {
  @SerializedName("background") public String background;
  @SerializedName("title") public String title;
  @SerializedName("author") public Member author;
  @SerializedName("likesCount") public int likesCount;
  @SerializedName("createdAt") public Date createdAt;
  @SerializedName("liked") public boolean liked;

  public BlogInfo() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.background);
    dest.writeString(this.title);
    dest.writeParcelable(this.author, flags);
    dest.writeInt(this.likesCount);
    // -1L stands for a null createdAt and is read back as null. A Date whose time is exactly -1 ms
    // also comes back as null.
    dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1L);
    // The boolean travels as a byte. On reading, any nonzero byte counts as true.
    dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
  }

  protected BlogInfo(Parcel in) {
    this.background = in.readString();
    this.title = in.readString();
    // The Member class loader is needed so the parcel can rebuild the author object.
    this.author = in.readParcelable(Member.class.getClassLoader());
    this.likesCount = in.readInt();
    long tmpCreatedAt = in.readLong();
    this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    this.liked = in.readByte() != 0;
  }

  public static final Parcelable.Creator<BlogInfo> CREATOR = new Parcelable.Creator<BlogInfo>() {
    @Override public BlogInfo createFromParcel(Parcel source) {
      return new BlogInfo(source);
    }

    @Override public BlogInfo[] newArray(int size) {
      return new BlogInfo[size];
    }
  };
}
