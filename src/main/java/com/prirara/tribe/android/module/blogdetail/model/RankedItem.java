/*
 * Row that pairs a Comment with its author and a hidden flag. Sorting delegates to
 * Comment.compareWith. equals and hashCode are not overridden, so instances compare by identity.
 * Parcelable writes model, author, then hidden, and reads them back in that order.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.conversation.Member;

public class RankedItem implements Parcelable, Comparable {

  public Comment model;
  public Member author;
  public boolean hidden;

  /**
   * The raw Comparable casts its argument, so comparing with any other type throws
   * ClassCastException.
   */
  @Override public int compareTo(@NonNull Object another) {
    return compareWith((RankedItem) another);
  }

  /**
   * This compares only the wrapped comments. A null model throws NullPointerException.
   */
  public int compareWith(@NonNull RankedItem another) {
    return model.compareWith(another.model);
  }

  public RankedItem(Comment comment, Member author, boolean hidden) {
    this.model = comment;
    this.author = author;
    this.hidden = hidden;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.model, flags);
    dest.writeParcelable(this.author, flags);
    // hidden travels as a byte, and any nonzero value reads back as true.
    dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
  }

  protected RankedItem(Parcel in) {
    this.model = in.readParcelable(Comment.class.getClassLoader());
    this.author = in.readParcelable(Member.class.getClassLoader());
    this.hidden = in.readByte() != 0;
  }

  public static final Creator<RankedItem> CREATOR = new Creator<RankedItem>() {
    @Override
    public RankedItem createFromParcel(Parcel source) {
      return new RankedItem(source);
    }

    @Override
    public RankedItem[] newArray(int size) {
      return new RankedItem[size];
    }
  };
}
