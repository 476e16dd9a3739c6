/*
 * Image block. Besides the base fields, it holds every image URL of the blog and pos, this image's
 * index in that list. ContentImageAdapter uses pos as the preview start index and to pick the URL
 * on a long press.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageItem extends BlogItemBase {
  @SerializedName("imageUrls") public List<String> imageUrls;
  @SerializedName("pos") public int pos;

  public ImageItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Base fields come first, then the URL list, then pos. The constructor reads them back in this
    // same order.
    super.writeToParcel(dest, flags);
    dest.writeStringList(this.imageUrls);
    dest.writeInt(this.pos);
  }

  protected ImageItem(Parcel in) {
    super(in);
    // createStringArrayList always returns a new ArrayList, so imageUrls is never shared with the
    // parcel.
    this.imageUrls = in.createStringArrayList();
    this.pos = in.readInt();
  }

  public static final Parcelable.Creator<ImageItem> CREATOR = new Parcelable.Creator<ImageItem>() {
    @Override public ImageItem createFromParcel(Parcel source) {
      return new ImageItem(source);
    }

    @Override public ImageItem[] newArray(int size) {
      return new ImageItem[size];
    }
  };
}
