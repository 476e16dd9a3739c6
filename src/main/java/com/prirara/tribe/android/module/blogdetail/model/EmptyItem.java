/*
 * Marker item that carries no data: writeToParcel writes nothing and the constructor reads
 * nothing. equals is not overridden, so any two instances compare by identity.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyItem implements Parcelable {

  public EmptyItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
  }

  protected EmptyItem(Parcel in) {
  }

  /**
   * Builds a fresh EmptyItem without consuming any bytes from the parcel.
   */
  public static final Creator<EmptyItem> CREATOR = new Creator<EmptyItem>() {
    @Override public EmptyItem createFromParcel(Parcel source) {
      return new EmptyItem(source);
    }

    @Override public EmptyItem[] newArray(int size) {
      return new EmptyItem[size];
    }
  };
}
