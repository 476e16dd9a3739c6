/*
 * Content block with no fields of its own. Its parcel is exactly the BlogItemBase fields. Its
 * CREATOR keeps the concrete TextItem type across a round trip.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TextItem extends BlogItemBase {

  public TextItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected TextItem(Parcel in) {
    super(in);
  }

  /**
   * Rebuilds a TextItem through the base parcel constructor.
   */
  public static final Parcelable.Creator<TextItem> CREATOR = new Parcelable.Creator<TextItem>() {
    @Override public TextItem createFromParcel(Parcel source) {
      return new TextItem(source);
    }

    @Override public TextItem[] newArray(int size) {
      return new TextItem[size];
    }
  };
}
