/*
 * Describes one block of a post or comment, filled by Gson and carried between components as a
 * Parcelable. The parcel holds every field, transient ones included, so editor state comes back
 * when a block is rebuilt from a parcel. The two factory methods build the blocks the editor
 * starts from.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One block of a post or comment: text, image, video or link. type and data are sent to the
 * server; the editor keeps its own state (upload, focus, caret) in the transient fields.
 */
public class BlogBlock implements Parcelable {

    public static final Parcelable.Creator<BlogBlock> CREATOR = new Parcelable.Creator<BlogBlock>() {

        @Override
        public BlogBlock createFromParcel(Parcel source) {
            return new BlogBlock(source);
        }

        @Override
        public BlogBlock[] newArray(int size) {
            return new BlogBlock[size];
        }
    };

    @SerializedName("type") public String type;
    @SerializedName("data") public String data;
    @SerializedName("title") public String title;
    @SerializedName("textStyle") public String textStyle;
    @SerializedName("cover") public String cover;
    @SerializedName("videoUrl") public String videoUrl;
    @SerializedName("sourceName") public String sourceName;
    @SerializedName("marked") private boolean marked;
    /**
     * Not transient, so Gson includes it with type and data; fromPath sets it and getLocalPath
     * reads it.
     */
    @SerializedName("localPath") private String localPath;
    public transient String hint;
    public transient int uploadStatus;
    public transient boolean focused;
    public transient int cursorPosition;
    public transient int mergeOffset;
    /**
     * Starts at -1 in a new block; a block rebuilt from a parcel takes whatever value was written
     * instead.
     */
    public transient int pendingSelection = -1;

    public BlogBlock() {
    }

    /**
     * Reads in the exact order writeToParcel writes, transient editor fields included.
     */
    protected BlogBlock(Parcel in) {
        this.type = in.readString();
        this.data = in.readString();
        this.title = in.readString();
        this.textStyle = in.readString();
        this.cover = in.readString();
        this.videoUrl = in.readString();
        this.sourceName = in.readString();
        this.marked = in.readByte() != 0;
        this.localPath = in.readString();
        this.hint = in.readString();
        this.uploadStatus = in.readInt();
        this.focused = in.readByte() != 0;
        this.cursorPosition = in.readInt();
        this.mergeOffset = in.readInt();
        this.pendingSelection = in.readInt();
    }

    /**
     * An image block for a picked local file, uploaded later.
     */
    public static BlogBlock fromPath(String path) {
        BlogBlock block = new BlogBlock();
        block.type = "image";
        // data stays null here; the block holds only a type and a local path until something fills
        // it.
        block.localPath = path;
        return block;
    }

    /**
     * The text block that a post written from a source starts with.
     */
    public static BlogBlock ofSource(String sourceName) {
        BlogBlock block = new BlogBlock();
        block.type = "text";
        // data is empty rather than null; Blog.getContentText and Comment.getContent skip an empty
        // block either way.
        block.data = "";
        block.sourceName = sourceName;
        return block;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * The upload state of an image block: 1 uploading, 2 uploaded, 3 failed.
     */
    public int getLayout() {
        // Returns uploadStatus unchanged; a block never uploaded keeps the int default 0.
        return uploadStatus;
    }

    public boolean isMarked() {
        return marked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor field for field.
        dest.writeString(this.type);
        dest.writeString(this.data);
        dest.writeString(this.title);
        dest.writeString(this.textStyle);
        dest.writeString(this.cover);
        dest.writeString(this.videoUrl);
        dest.writeString(this.sourceName);
        dest.writeByte(this.marked ? (byte) 1 : (byte) 0);
        dest.writeString(this.localPath);
        dest.writeString(this.hint);
        dest.writeInt(this.uploadStatus);
        dest.writeByte(this.focused ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cursorPosition);
        dest.writeInt(this.mergeOffset);
        dest.writeInt(this.pendingSelection);
    }
}
