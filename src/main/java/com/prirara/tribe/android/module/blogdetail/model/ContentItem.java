/*
 * One comment row of the blog detail list. It wraps a Comment with its author, three display
 * strings, the hidden, pinned and locked flags, a nesting level and a SegmentPosition. Sorting and
 * equality both delegate to the wrapped Comment, so two rows with the same comment are equal even
 * when their texts or flags differ. Parcelable writes and reads every field in one fixed order.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.conversation.Member;

public class ContentItem implements Parcelable, Comparable {

  public Comment model;
  public Member author;
  public String firstText;
  public String secondText;
  public String thirdText;
  public boolean hidden;
  public boolean pinned;
  public boolean locked;
  public SegmentPosition levelType;
  public int level;

  /**
   * Convenience form that builds an item with locked set to false.
   */
  public ContentItem(Comment comment, Member author, String firstText, String secondText, String thirdText, boolean hidden, boolean pinned) {
    this(comment, author, firstText, secondText, thirdText, hidden, pinned, false);
  }

  public ContentItem(Comment comment, Member author, String firstText, String secondText, String thirdText, boolean hidden, boolean pinned,
      boolean locked) {
    this.model = comment;
    this.author = author;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.hidden = hidden;
    this.pinned = pinned;
    this.locked = locked;
    // Every new item starts at level 0 with MID as its position. Callers change these afterwards
    // when they place the item.
    level = 0;
    levelType = SegmentPosition.MID;
  }

  /**
   * The order comes only from Comment.compareWith. A null model throws NullPointerException.
   */
  public int compareWith(@NonNull ContentItem another) {
    return model.compareWith(another.model);
  }

  /**
   * The raw Comparable casts its argument, so comparing with anything other than a ContentItem
   * throws ClassCastException.
   */
  @Override public int compareTo(@NonNull Object another) {
    return compareWith((ContentItem) another);
  }

  /**
   * This uses only the wrapped comments. The texts, author, flags and level are ignored, and a
   * null model on this item throws NullPointerException.
   */
  @Override public boolean equals(Object obj) {
    if (obj instanceof ContentItem) {
      return this.model.equals(((ContentItem) obj).model);
    }
    return false;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.model, flags);
    dest.writeParcelable(this.author, flags);
    dest.writeString(this.firstText);
    dest.writeString(this.secondText);
    dest.writeString(this.thirdText);
    dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
    dest.writeInt(this.level);
    // levelType is stored as its ordinal, with -1 for null. The reader indexes
    // SegmentPosition.values(), so the writer and reader must share the same constant order.
    dest.writeInt(this.levelType == null ? -1 : this.levelType.ordinal());
  }

  protected ContentItem(Parcel in) {
    this.model = in.readParcelable(Comment.class.getClassLoader());
    this.author = in.readParcelable(Member.class.getClassLoader());
    this.firstText = in.readString();
    this.secondText = in.readString();
    this.thirdText = in.readString();
    this.hidden = in.readByte() != 0;
    this.pinned = in.readByte() != 0;
    this.locked = in.readByte() != 0;
    this.level = in.readInt();
    int tmpLevelType = in.readInt();
    // -1 restores a null levelType. Any other value must be a valid ordinal, or indexing values()
    // throws.
    this.levelType = tmpLevelType == -1 ? null : SegmentPosition.values()[tmpLevelType];
  }

  public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>() {
    @Override public ContentItem createFromParcel(Parcel source) {
      return new ContentItem(source);
    }

    @Override public ContentItem[] newArray(int size) {
      return new ContentItem[size];
    }
  };
}
