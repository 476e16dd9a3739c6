/*
 * Shared base for blog content blocks: the raw BlogBlock, a background and the author's nickname.
 * TextItem, ImageItem, QuoteItem, DividerItem and VideoItem extend it. Each subclass writes these
 * base fields first and reads them back through super(in), so this order is the prefix of every
 * subclass's parcel.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.BlogBlock;

public class BlogItemBase implements Parcelable {

  /**
   * The JSON key is "mBlogDataModel", not "blogData", so renaming the key breaks Gson mapping.
   */
  @SerializedName("mBlogDataModel") public BlogBlock blogData;
  @SerializedName("background") public String background;
  @SerializedName("nickname") public String nickname;

  public BlogItemBase() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.blogData, flags);
    dest.writeString(this.background);
    dest.writeString(this.nickname);
  }

  /**
   * This reads the fields in exactly the order writeToParcel wrote them. Changing either side
   * alone shifts every field that follows, including subclass fields.
   */
  protected BlogItemBase(Parcel in) {
    this.blogData = in.readParcelable(BlogBlock.class.getClassLoader());
    this.background = in.readString();
    this.nickname = in.readString();
  }

  public static final Parcelable.Creator<BlogItemBase> CREATOR = new Parcelable.Creator<BlogItemBase>() {
    @Override public BlogItemBase createFromParcel(Parcel source) {
      return new BlogItemBase(source);
    }

    @Override public BlogItemBase[] newArray(int size) {
      return new BlogItemBase[size];
    }
  };
}
