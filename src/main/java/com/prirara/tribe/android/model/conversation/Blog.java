/*
 * Holds a post as Gson reads it from the server and carries it between Android components as a
 * Parcelable. Gson fills the @SerializedName fields and skips the transient ones, but the parcel
 * carries those as well. The parcel constructor and writeToParcel must keep exactly the same field
 * order. equals and hashCode go by id, and equals also accepts the feed row types that wrap a
 * post, so a feed list can find a row from its post.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.module.feed.model.BannerBlog;
import com.prirara.tribe.android.module.feed.model.IndexedBlog;
import com.prirara.tribe.android.module.feed.model.SuperBlogList;
import com.prirara.tribe.android.util.CountFormatter;

import java.util.Date;
import java.util.List;

/**
 * A post: its blocks, author, counters and the current user's like and collection state.
 * category is the kind of post (Blog, Link, Discussion); type is where a feed shows it (Normal, Super,
 * Banner). rank, displayState, pending and playPraiseAnimation are local view state.
 */
public class Blog implements Parcelable {

    /**
     * Android calls this creator to rebuild a Blog from a parcel and to allocate arrays of Blogs.
     */
    public static final Parcelable.Creator<Blog> CREATOR = new Parcelable.Creator<Blog>() {

        @Override
        public Blog createFromParcel(Parcel source) {
            return new Blog(source);
        }

        @Override
        public Blog[] newArray(int size) {
            return new Blog[size];
        }
    };

    @SerializedName("id") public String id;
    @SerializedName("title") public String title;
    @SerializedName("author") public Member author;
    @SerializedName("blocks") public List<BlogBlock> blocks;
    @SerializedName("keywords") public List<String> keywords;
    @SerializedName("background") public String background;
    /**
     * The Java name is category but the JSON key is postType, the same key PostRequest writes.
     */
    @SerializedName("postType") public String category;
    @SerializedName("type") public String type;
    @SerializedName("location") public String location;
    @SerializedName("linkUrl") public String linkUrl;
    @SerializedName("linkTitle") public String linkTitle;
    @SerializedName("likeCount") public int likeCount;
    @SerializedName("liked") public boolean liked;
    @SerializedName("commentCount") public int commentCount;
    @SerializedName("collected") public boolean collected;
    @SerializedName("likes") public List<ConversationAction> likes;
    @SerializedName("createdAt") public Date createdAt;
    @SerializedName("commentHint") public String commentHint;
    /**
     * Being transient keeps these four out of Gson's JSON in both directions, so a post fresh from
     * the server has them at 0 or false.
     */
    public transient int rank;
    public transient int displayState;
    public transient boolean pending;
    public transient boolean playPraiseAnimation;

    public Blog() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; adding, moving or removing a field on
     * only one side shifts every read after it.
     */
    protected Blog(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.author = in.readParcelable(Member.class.getClassLoader());
        this.blocks = in.createTypedArrayList(BlogBlock.CREATOR);
        this.keywords = in.createStringArrayList();
        this.background = in.readString();
        this.category = in.readString();
        this.type = in.readString();
        this.location = in.readString();
        this.linkUrl = in.readString();
        this.linkTitle = in.readString();
        this.likeCount = in.readInt();
        this.liked = in.readByte() != 0;
        this.commentCount = in.readInt();
        this.collected = in.readByte() != 0;
        this.likes = in.createTypedArrayList(ConversationAction.CREATOR);
        long tmpCreatedAt = in.readLong();
        // -1 marks a missing date, matching the value writeToParcel writes for null.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.commentHint = in.readString();
        // The view state is restored as well, so a Blog rebuilt from a parcel keeps its rank,
        // display state and flags.
        this.rank = in.readInt();
        this.displayState = in.readInt();
        this.pending = in.readByte() != 0;
        this.playPraiseAnimation = in.readByte() != 0;
    }

    public String getCommentCountText() {
        return CountFormatter.formatCount(commentCount);
    }

    public String getPraiseCountText() {
        return CountFormatter.formatCount(likeCount);
    }

    /**
     * The text blocks joined by line breaks.
     */
    public String getContentText() {
        StringBuilder sb = new StringBuilder();
        if (blocks != null) {
            for (BlogBlock block : blocks) {
                // Skips other block types and empty text, so no blank lines appear; for example,
                // text "a", an image, text "" and text "b" give "a" and "b" joined by one line
                // break.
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

    /**
     * The first image or video block, which a feed card shows; null when there is none.
     */
    public BlogBlock getMainBlock() {
        if (blocks != null) {
            for (BlogBlock block : blocks) {
                // Returns the first match in block order; for blocks text, video, image, it
                // returns the video.
                if ("image".equals(block.type) || "video".equals(block.type)) {
                    return block;
                }
            }
        }
        return null;
    }

    /**
     * Matches a Blog by id, and the feed rows that wrap one (indexed, banner, or a super list
     * that holds it).
     */
    @Override
    public boolean equals(Object o) {
        // A Blog with a null id equals nothing, itself included.
        if (o instanceof Blog) {
            return id != null && id.equals(((Blog) o).id);
        } else if (o instanceof IndexedBlog) {
            return equals(((IndexedBlog) o).blog);
        } else if (o instanceof BannerBlog) {
            return equals(((BannerBlog) o).blog);
        } else if (o instanceof SuperBlogList) {
            // contains calls this.equals on each element of the super list, so the result is true
            // when any of them has this post's id.
            return ((SuperBlogList) o).blogs != null && ((SuperBlogList) o).blogs.contains(this);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes; without an id it falls back to Object's identity hash.
        return id != null ? id.hashCode() : super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the parcel constructor reads, so a change here needs the
        // matching change there.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeParcelable(this.author, flags);
        dest.writeTypedList(this.blocks);
        dest.writeStringList(this.keywords);
        dest.writeString(this.background);
        dest.writeString(this.category);
        dest.writeString(this.type);
        dest.writeString(this.location);
        dest.writeString(this.linkUrl);
        dest.writeString(this.linkTitle);
        dest.writeInt(this.likeCount);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentCount);
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.likes);
        // A null date is written as -1, which the parcel constructor turns back into null.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeString(this.commentHint);
        dest.writeInt(this.rank);
        dest.writeInt(this.displayState);
        dest.writeByte(this.pending ? (byte) 1 : (byte) 0);
        dest.writeByte(this.playPraiseAnimation ? (byte) 1 : (byte) 0);
    }
}
