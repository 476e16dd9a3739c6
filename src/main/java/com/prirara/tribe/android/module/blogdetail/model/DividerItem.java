/*
 * Content block with no fields of its own. Its parcel holds only the BlogItemBase fields. Its own
 * CREATOR rebuilds a DividerItem, so the concrete type survives a parcel round trip when read
 * through this creator.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DividerItem extends BlogItemBase {

  public DividerItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected DividerItem(Parcel in) {
    super(in);
  }

  /**
   * Reads a DividerItem through the base parcel constructor.
   */
  public static final Parcelable.Creator<DividerItem> CREATOR = new Parcelable.Creator<DividerItem>() {
    @Override public DividerItem createFromParcel(Parcel source) {
      return new DividerItem(source);
    }

    @Override public DividerItem[] newArray(int size) {
      return new DividerItem[size];
    }
  };
}
