/*
 * Likes row: the list of ConversationAction likes, the total like count and a background. Gson
 * maps it from JSON, and Parcelable carries it between components. The parcel order is likes,
 * likesCount, background, which differs from the declared field order. Both parcel methods must
 * keep that order.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.ConversationAction;

import java.util.ArrayList;
import java.util.List;

public class LikesItem implements Parcelable {
  @SerializedName("background") public String background;
  @SerializedName("likes") public List<ConversationAction> likes;
  @SerializedName("likesCount") public int likesCount;

  public LikesItem() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // writeList writes each element by its runtime type, and ConversationAction's class loader
    // lets readList rebuild the elements.
    dest.writeList(this.likes);
    dest.writeInt(this.likesCount);
    dest.writeString(this.background);
  }

  protected LikesItem(Parcel in) {
    // readList fills an existing list, so the list is created first.
    this.likes = new ArrayList<>();
    in.readList(this.likes, ConversationAction.class.getClassLoader());
    this.likesCount = in.readInt();
    this.background = in.readString();
  }

  public static final Creator<LikesItem> CREATOR = new Creator<LikesItem>() {
    @Override public LikesItem createFromParcel(Parcel source) {
      return new LikesItem(source);
    }

    @Override public LikesItem[] newArray(int size) {
      return new LikesItem[size];
    }
  };
}
