/*
 * Tracks one image being uploaded: its local file path, the URL it has on the server and an upload
 * status int. Gson can serialize it, and Parcelable passes it between components. As a MediaSource
 * it exposes the path and the URL, so MediaUtils can test either one for a GIF.
 */
package com.prirara.tribe.android.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.message.media.MediaSource;

public class UploadImage implements Parcelable, MediaSource {

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("filePath")
    public String filePath;

    @SerializedName("uploadStatus")
    public int uploadStatus;

    public UploadImage() {
    }

    /**
     * A new upload from a local file starts with status 1 and no imageUrl, while the no-argument
     * constructor leaves the status at 0.
     */
    public UploadImage(String filePath) {
        this.filePath = filePath;
        uploadStatus = 1;
    }

    /**
     * Must read imageUrl, filePath and uploadStatus in the order writeToParcel writes them.
     */
    protected UploadImage(Parcel in) {
        imageUrl = in.readString();
        filePath = in.readString();
        uploadStatus = in.readInt();
    }

    public static final Creator<UploadImage> CREATOR = new Creator<UploadImage>() {
        @Override
        public UploadImage createFromParcel(Parcel in) {
            return new UploadImage(in);
        }

        @Override
        public UploadImage[] newArray(int size) {
            return new UploadImage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(filePath);
        dest.writeInt(uploadStatus);
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }
}
