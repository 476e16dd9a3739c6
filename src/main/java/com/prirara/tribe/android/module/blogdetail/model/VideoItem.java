/*
 * Content block with no fields of its own. Its parcel is exactly the BlogItemBase fields. Its
 * CREATOR keeps the concrete VideoItem type across a round trip.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoItem extends BlogItemBase{

  public VideoItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected VideoItem(Parcel in) {
    super(in);
  }

  /**
   * Rebuilds a VideoItem through the base parcel constructor.
   */
  public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
    @Override public VideoItem createFromParcel(Parcel source) {
      return new VideoItem(source);
    }

    @Override public VideoItem[] newArray(int size) {
      return new VideoItem[size];
    }
  };
}
