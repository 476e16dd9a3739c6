/*
 * Row that wraps a Comment with a count and a hidden flag. The no-arg constructor leaves the
 * fields at their defaults: null, 0 and false. Parcelable writes model, count, then hidden, and
 * reads them back in that order.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prirara.tribe.android.model.conversation.Comment;

public class SimpleItem implements Parcelable {

  public Comment model;
  public int count;
  public boolean hidden;

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The Comment needs its class loader on reading, which is why it is written with
   * writeParcelable.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.model, flags);
    dest.writeInt(this.count);
    dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
  }

  public SimpleItem() {
  }

  protected SimpleItem(Parcel in) {
    this.model = in.readParcelable(Comment.class.getClassLoader());
    this.count = in.readInt();
    this.hidden = in.readByte() != 0;
  }

  public static final Parcelable.Creator<SimpleItem> CREATOR = new Parcelable.Creator<SimpleItem>() {
    @Override public SimpleItem createFromParcel(Parcel source) {
      return new SimpleItem(source);
    }

    @Override public SimpleItem[] newArray(int size) {
      return new SimpleItem[size];
    }
  };
}
