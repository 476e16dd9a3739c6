/*
 * A Gson-mapped, Parcelable model of a blog draft: its blocks, title, keywords, background, link,
 * author and related post data. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, after the BaseModel part, which lets a Draft travel in Intent extras
 * and saved state. isEmpty decides whether the draft holds anything by checking the title first
 * and then each block through isContentEmpty.
 */
package com.prirara.tribe.android.module.writeblog.cache;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.base.BaseModel;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.StringUtils2;

import java.util.ArrayList;
import java.util.Date;

public class Draft extends BaseModel {

    @SerializedName("id")
    public long id;

    @SerializedName("postType")
    public String postType;

    /**
     * Gson uses the annotation value, not the field name, as the JSON key. Fields can be renamed
     * freely, but changing a value such as "mBlogDatumModels" changes the key that is read and
     * written.
     */
    @SerializedName("mBlogDatumModels")
    public ArrayList<BlogBlock> blocks;

    @SerializedName("title")
    public String title;

    @SerializedName("mKeywords")
    public ArrayList<String> keywords;

    @SerializedName("mBackgroundImageUrl")
    public String background;

    @SerializedName("mTopicId")
    public String topicId;

    @SerializedName("link")
    public String link;

    @SerializedName("linkTitle")
    public String linkTitle;

    /**
     * Defaults to true for a draft made with the no-argument constructor. The Parcel constructor
     * overwrites it from the stored byte.
     */
    @SerializedName("mIsCreateFirstEdit")
    public boolean optionEnabled = true;

    @SerializedName("updatedAt")
    public Date updatedAt;

    @SerializedName("communityId")
    public String communityId;

    @SerializedName("author")
    public Member author;

    @SerializedName("postId")
    public String postId;

    @SerializedName("tag")
    public String tag;

    @SerializedName("location")
    public String location;


    public Draft() {
    }

    protected Draft(Parcel in) {
        // Must read the same types in the same order as writeToParcel. One read out of step shifts
        // every later field.
        super(in);
        id = in.readLong();
        postType = in.readString();
        blocks = in.createTypedArrayList(BlogBlock.CREATOR);
        title = in.readString();
        keywords = in.createStringArrayList();
        background = in.readString();
        topicId = in.readString();
        link = in.readString();
        linkTitle = in.readString();
        optionEnabled = in.readByte() != 0;
        long tmpUpdatedAt = in.readLong();
        // -1 is the value writeToParcel stores for a null updatedAt, so it maps back to null.
        updatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        communityId = in.readString();
        // Member's class loader lets the nested Parcelable be created.
        author = in.readParcelable(Member.class.getClassLoader());
        postId = in.readString();
        tag = in.readString();
        location = in.readString();
    }

    /**
     * Empty only when the title is blank and no block has content. For example, title "  " with
     * one text block whose data is "" is empty, while a blank title with an image block holding
     * data is not.
     */
    public boolean isEmpty() {
        return StringUtils2.isBlank(title) && isContentEmpty();
    }

    // A link block only counts as content when both its title and its data are filled in.
    private boolean isContentEmpty() {
        // When CollectionUtils.isEmpty reports no blocks, the loop is skipped and the content
        // counts as empty. Otherwise the method returns false at the first block with content.
        // Blocks of any type other than text, image or link never count.
        if (!CollectionUtils.isEmpty(blocks)) {
            for (Object o : blocks) {
                if (o instanceof BlogBlock) {
                    BlogBlock block = (BlogBlock) o;
                    switch (block.type) {
                        case "text":
                            if (!StringUtils2.isBlank(block.data)) {
                                return false;
                            }
                            break;
                        case "image":
                            if (!StringUtils2.isBlank(block.data)) {
                                return false;
                            }
                            break;
                        case "link":
                            if (!StringUtils2.isBlank(block.title) && !StringUtils2.isBlank(block.data)) {
                                return false;
                            }
                            break;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(postType);
        dest.writeTypedList(blocks);
        dest.writeString(title);
        dest.writeStringList(keywords);
        dest.writeString(background);
        dest.writeString(topicId);
        dest.writeString(link);
        dest.writeString(linkTitle);
        // A boolean is stored as one byte, 1 or 0, matching the readByte() != 0 test in the
        // constructor.
        dest.writeByte(optionEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        dest.writeString(communityId);
        // flags is passed on so the author's own writeToParcel sees the same write flags.
        dest.writeParcelable(author, flags);
        dest.writeString(postId);
        dest.writeString(tag);
        dest.writeString(location);
    }

    public static final Parcelable.Creator<Draft> CREATOR = new Parcelable.Creator<Draft>() {
        public Draft createFromParcel(Parcel source) {
            return new Draft(source);
        }

        public Draft[] newArray(int size) {
            return new Draft[size];
        }
    };
}
