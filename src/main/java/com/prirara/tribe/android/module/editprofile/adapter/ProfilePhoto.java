/*
 * Holds one profile photo's URL and selection status, filled by Gson from the JSON keys url and
 * status and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order, url then status, or the two values
 * swap when read back.
 */
package com.prirara.tribe.android.module.editprofile.adapter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfilePhoto implements Parcelable {

  @SerializedName("url")
  public String url;

  @SerializedName("status")
  public String status;

  public ProfilePhoto(String url, String status) {
    this.url = url;
    this.status = status;
  }

  public ProfilePhoto() {
  }

  protected ProfilePhoto(Parcel in) {
    this.url = in.readString();
    this.status = in.readString();
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.url);
    dest.writeString(this.status);
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances, and createFromParcel and
   * newArray simply delegate to the helper methods above.
   */
  public static final Parcelable.Creator<ProfilePhoto> CREATOR =
      new Parcelable.Creator<ProfilePhoto>() {
        public ProfilePhoto readPhoto(Parcel in) {
          return new ProfilePhoto(in);
        }

        @Override public ProfilePhoto createFromParcel(Parcel source) {
          return readPhoto(source);
        }

        public ProfilePhoto[] newPhotoArray(int size) {
          return new ProfilePhoto[size];
        }

        @Override public ProfilePhoto[] newArray(int size) {
          return newPhotoArray(size);
        }
      };
}
