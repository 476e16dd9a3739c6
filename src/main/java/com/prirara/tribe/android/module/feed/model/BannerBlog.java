/*
 * A Parcelable wrapper around a single Blog, which Gson maps to the key mBannerBlog. The parcel
 * holds only that blog: writeToParcel writes it, and the Parcel constructor, reached through
 * CREATOR, reads it back with Blog's class loader.
 */
package com.prirara.tribe.android.module.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Blog;

public class BannerBlog implements Parcelable {
  @SerializedName("mBannerBlog") public Blog blog;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.blog, flags);
  }

  public BannerBlog(Blog blog) {
    this.blog = blog;
  }

  protected BannerBlog(Parcel in) {
    this.blog = in.readParcelable(Blog.class.getClassLoader());
  }

  public static final Creator<BannerBlog> CREATOR = new Creator<BannerBlog>() {
    public BannerBlog createFromParcel(Parcel source) {
      return new BannerBlog(source);
    }

    public BannerBlog[] newArray(int size) {
      return new BannerBlog[size];
    }
  };
}
