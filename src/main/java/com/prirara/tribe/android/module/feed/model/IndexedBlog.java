/*
 * A Parcelable blog entry that also carries an index and an image index, stored by Gson under
 * mNormalBlog, mIndex and mRandomImageIndex. writeToParcel writes the blog, the index and the
 * image index in that order, and the Parcel constructor reads them back in the same order, so a
 * new field must be added at the same place in both.
 */
package com.prirara.tribe.android.module.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Blog;

public class IndexedBlog implements Parcelable {
  @SerializedName("mNormalBlog") public Blog blog;
  @SerializedName("mIndex") public int mIndex;
  @SerializedName("mRandomImageIndex") public int randomImageIndex;

  /**
   * Leaves blog null and both ints at 0.
   */
  public IndexedBlog() {
  }

  /**
   * randomImageIndex stays 0 here and must be set separately.
   */
  public IndexedBlog(Blog blog, int index) {
    this.blog = blog;
    this.mIndex = index;
  }

  protected IndexedBlog(Parcel in) {
    this.blog = in.readParcelable(Blog.class.getClassLoader());
    this.mIndex = in.readInt();
    this.randomImageIndex = in.readInt();
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.blog, flags);
    dest.writeInt(this.mIndex);
    dest.writeInt(this.randomImageIndex);
  }

  public static final Creator<IndexedBlog> CREATOR = new Creator<IndexedBlog>() {
    public IndexedBlog createFromParcel(Parcel source) {
      return new IndexedBlog(source);
    }

    public IndexedBlog[] newArray(int size) {
      return new IndexedBlog[size];
    }
  };
}
