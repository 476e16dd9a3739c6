/*
 * Holds an unsent comment draft (its text, uploaded images, parent comment and post id) in a form
 * that both Gson, through the serialized names, and Android parcels can carry.
 */
package com.prirara.tribe.android.module.writecomment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.message.UploadImage;

import java.util.List;

public class PendingComment implements Parcelable {

  @SerializedName("uploadImageEntities")
  public List<UploadImage> uploadImages;
  @SerializedName("content")
  public String content;
  @SerializedName("parentComment")
  public Comment parentComment;
  @SerializedName("postId")
  public String postId;

  public PendingComment() {
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: images, content, parent comment,
   * post id. Changing one order without the other corrupts every field read after the change.
   */
  protected PendingComment(Parcel in) {
    uploadImages = in.createTypedArrayList(UploadImage.CREATOR);
    content = in.readString();
    parentComment = in.readParcelable(Comment.class.getClassLoader());
    postId = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(uploadImages);
    dest.writeString(content);
    dest.writeParcelable(parentComment, flags);
    dest.writeString(postId);
  }

  public static final Parcelable.Creator<PendingComment> CREATOR = new Parcelable.Creator<PendingComment>() {
    @Override
    public PendingComment createFromParcel(Parcel in) {
      return new PendingComment(in);
    }

    @Override
    public PendingComment[] newArray(int size) {
      return new PendingComment[size];
    }
  };
}
