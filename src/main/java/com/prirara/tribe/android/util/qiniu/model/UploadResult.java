/*
 * Describes one step of an upload: progress, the served url, and whether the upload has finished
 * successfully. It is Parcelable so it can travel in Bundles and Intents.
 */
package com.prirara.tribe.android.util.qiniu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadResult implements Parcelable {

  public float progress;
  public String url;
  public boolean success;

  public UploadResult() {
  }

  /**
   * Fields are read in the order writeToParcel wrote them. Changing one without the other corrupts
   * every field after the mismatch.
   */
  protected UploadResult(Parcel in) {
    progress = in.readFloat();
    url = in.readString();
    success = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(progress);
    dest.writeString(url);
    // The boolean is written as 1 or 0 because the constructor reads it back as "byte != 0".
    dest.writeByte((byte) (success ? 1 : 0));
  }

  public static final Creator<UploadResult> CREATOR = new Creator<UploadResult>() {
    @Override
    public UploadResult createFromParcel(Parcel in) {
      return new UploadResult(in);
    }

    @Override
    public UploadResult[] newArray(int size) {
      return new UploadResult[size];
    }
  };
}
