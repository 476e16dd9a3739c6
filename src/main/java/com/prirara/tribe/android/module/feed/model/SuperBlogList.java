/*
 * A Parcelable list of blogs, which Gson maps to the key mSuperBlogs. The list is parceled as a
 * typed list and rebuilt with Blog.CREATOR, so every element has to be a Blog. The default
 * constructor leaves blogs null.
 */
package com.prirara.tribe.android.module.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Blog;

import java.util.List;

public class SuperBlogList implements Parcelable {
  @SerializedName("mSuperBlogs") public List<Blog> blogs;

  public SuperBlogList() {
  }

  public SuperBlogList(List<Blog> blogs) {
    this.blogs = blogs;
  }

  protected SuperBlogList(Parcel in) {
    // If a null list was written, createTypedArrayList gives back null, so blogs can be null after
    // unparceling.
    this.blogs = in.createTypedArrayList(Blog.CREATOR);
  }

  public static final Creator<SuperBlogList> CREATOR = new Creator<SuperBlogList>() {
    public SuperBlogList createFromParcel(Parcel source) {
      return new SuperBlogList(source);
    }

    public SuperBlogList[] newArray(int size) {
      return new SuperBlogList[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.blogs);
  }
}
