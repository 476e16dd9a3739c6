/*
 * Count row with a background string, made Parcelable for passing between components. Count is
 * written before background, which is the reverse of the field declarations, and the Parcel
 * constructor reads them in that same order.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountItem implements Parcelable {
  @SerializedName("background") public String background;
  @SerializedName("count") public int count;

  public CountItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The parcel order is count, then background. The Parcel constructor below must keep this
    // order.
    dest.writeInt(this.count);
    dest.writeString(this.background);
  }

  protected CountItem(Parcel in) {
    this.count = in.readInt();
    this.background = in.readString();
  }

  public static final Creator<CountItem> CREATOR = new Creator<CountItem>() {
    @Override public CountItem createFromParcel(Parcel source) {
      return new CountItem(source);
    }

    @Override public CountItem[] newArray(int size) {
      return new CountItem[size];
    }
  };

  /**
   * 这里只对类型进行判断，所有{@link CountItem}都认为是相等的。
   *
   * @param obj count item
   * @return true if count item, false other.
   */
  @Override public boolean equals(Object obj) {
    return obj != null && obj instanceof CountItem;
  }
}
