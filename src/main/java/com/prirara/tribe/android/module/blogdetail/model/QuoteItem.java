/*
 * Content block with no fields of its own. Its parcel is exactly the BlogItemBase fields. The
 * CREATOR keeps the concrete QuoteItem type across a round trip.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuoteItem extends BlogItemBase {

  public QuoteItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  protected QuoteItem(Parcel in) {
    super(in);
  }

  /**
   * Rebuilds a QuoteItem through the base parcel constructor.
   */
  public static final Parcelable.Creator<QuoteItem> CREATOR = new Parcelable.Creator<QuoteItem>() {
    @Override public QuoteItem createFromParcel(Parcel source) {
      return new QuoteItem(source);
    }

    @Override public QuoteItem[] newArray(int size) {
      return new QuoteItem[size];
    }
  };
}
