/*
 * Marker item with no state. Parcel writes and reads are empty, and identity equality applies
 * because equals is not overridden.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceholderItem implements Parcelable {

  public PlaceholderItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
  }

  protected PlaceholderItem(Parcel in) {
  }

  /**
   * Each call returns a new PlaceholderItem and reads nothing from the parcel.
   */
  public static final Creator<PlaceholderItem> CREATOR = new Creator<PlaceholderItem>() {
    @Override public PlaceholderItem createFromParcel(Parcel source) {
      return new PlaceholderItem(source);
    }

    @Override public PlaceholderItem[] newArray(int size) {
      return new PlaceholderItem[size];
    }
  };
}
