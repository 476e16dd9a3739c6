/*
 * Holds a comment as Gson reads it from the server and carries it between components as a
 * Parcelable. Comments sort by creation date through compareTo, while equals and hashCode go by id
 * alone. Two accessors pull the text and the images out of the block list.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.util.CountFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A comment on a post, or a reply to one (parentId is the comment it answers).
 */
public class Comment implements Parcelable, Comparable<Comment> {

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {

        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    @SerializedName("id") public String id;
    /**
     * The JSON key is postId; the Java name blogId holds the same post id.
     */
    @SerializedName("postId") public String blogId;
    @SerializedName("parentId") public String parentId;
    /**
     * The JSON key author maps to the Java name user.
     */
    @SerializedName("author") public Member user;
    @SerializedName("blocks") public List<BlogBlock> blocks;
    @SerializedName("likeCount") public int likeCount;
    @SerializedName("liked") public boolean liked;
    @SerializedName("createdAt") public Date createdAt;

    public Comment() {
    }

    protected Comment(Parcel in) {
        this.id = in.readString();
        this.blogId = in.readString();
        this.parentId = in.readString();
        this.user = in.readParcelable(Member.class.getClassLoader());
        this.blocks = in.createTypedArrayList(BlogBlock.CREATOR);
        this.likeCount = in.readInt();
        this.liked = in.readByte() != 0;
        long tmpCreatedAt = in.readLong();
        // -1 is the value writeToParcel uses for a null date.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
    }

    /**
     * The text blocks joined by line breaks.
     */
    public String getContent() {
        StringBuilder sb = new StringBuilder();
        if (blocks != null) {
            for (BlogBlock block : blocks) {
                // Same rule as Blog.getContentText: only non-empty text blocks count, joined by
                // single line breaks.
                if ("text".equals(block.type) && !TextUtils.isEmpty(block.data)) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(block.data);
                }
            }
        }
        return sb.toString();
    }

    public String getLikeCountText() {
        return CountFormatter.formatCount(likeCount);
    }

    /**
     * The image blocks, shown in the comment's image grid.
     */
    public List<BlogBlock> getImageBlocks() {
        // Always a new list, empty when blocks is null or holds no image; it shares the block
        // objects but changing the list leaves blocks as it is.
        List<BlogBlock> images = new ArrayList<>();
        if (blocks != null) {
            for (BlogBlock block : blocks) {
                if ("image".equals(block.type)) {
                    images.add(block);
                }
            }
        }
        return images;
    }

    /**
     * Older comments first; a comment without a date sorts last.
     */
    public int compareWith(Comment another) {
        // Example: this comment without a date against one with a date gives 1, so this one sorts
        // after it; two undated comments give 0.
        if (createdAt == null) {
            return another.createdAt == null ? 0 : 1;
        }
        // Compares dates only, so two comments made at the same time compare as 0 even when their
        // ids differ.
        return another.createdAt == null ? -1 : createdAt.compareTo(another.createdAt);
    }

    @Override
    public int compareTo(Comment another) {
        return compareWith(another);
    }

    @Override
    public boolean equals(Object o) {
        // A comment with a null id equals no object; equality ignores dates, text and likes.
        return o instanceof Comment && id != null && id.equals(((Comment) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same id gives the same hash, and a null id falls back to the
        // identity hash.
        return id != null ? id.hashCode() : super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the parcel constructor; user and blocks go through their own Parcelable
        // writers.
        dest.writeString(this.id);
        dest.writeString(this.blogId);
        dest.writeString(this.parentId);
        dest.writeParcelable(this.user, flags);
        dest.writeTypedList(this.blocks);
        dest.writeInt(this.likeCount);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
    }
}
