/*
 * Search row holding a keyword and a noBackground flag. The constructor sets both fields. The
 * object is Parcelable, and its parcel stores keyword first and the flag second as a byte.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SearchItem implements Parcelable {
  @SerializedName("keyword") public String keyword;
  /**
   * Gson uses the "noBackground" key for this field.
   */
  @SerializedName("noBackground") public boolean noBackground;

  public SearchItem(String keyword, boolean noBackground) {
    this.keyword = keyword;
    this.noBackground = noBackground;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.keyword);
    // The flag is stored as 1 or 0, and the reader treats any nonzero byte as true.
    dest.writeByte(this.noBackground ? (byte) 1 : (byte) 0);
  }

  protected SearchItem(Parcel in) {
    this.keyword = in.readString();
    this.noBackground = in.readByte() != 0;
  }

  public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
    @Override public SearchItem createFromParcel(Parcel source) {
      return new SearchItem(source);
    }

    @Override public SearchItem[] newArray(int size) {
      return new SearchItem[size];
    }
  };
}
