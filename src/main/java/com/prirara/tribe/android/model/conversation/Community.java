/*
 * Holds a community as Gson reads it and carries it between components as a Parcelable built on
 * BaseModel. The parcel starts with whatever BaseModel writes, followed by this class's fields in
 * a fixed order that both sides must keep. The helper methods pick the cover to show, gather the
 * distinct image urls, and tell whether the record has been filled in.
 */
package com.prirara.tribe.android.model.conversation;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.base.BaseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A community as the server describes it, with its local download state (status, progress).
 * Stored by DBFlow and passed to the intro screen as a Parcelable.
 */
public class Community extends BaseModel implements Parcelable {

    public static final Parcelable.Creator<Community> CREATOR = new Parcelable.Creator<Community>() {

        @Override
        public Community createFromParcel(Parcel source) {
            return new Community(source);
        }

        @Override
        public Community[] newArray(int size) {
            return new Community[size];
        }
    };

    @SerializedName("id") public String id;
    @SerializedName("name") public String name;
    @SerializedName("description") public String description;
    @SerializedName("iconUrl") public String iconUrl;
    @SerializedName("logoUrl") public String logoUrl;
    /**
     * The JSON key is coverUrl but the field is cover; coverUrl() is a method that may return the
     * logo instead.
     */
    @SerializedName("coverUrl") public String cover;
    @SerializedName("themeColor") public String themeColor;
    @SerializedName("welcomeImages") public List<String> welcomeImages;
    @SerializedName("backgroundImage") public String backgroundImage;
    @SerializedName("tabBarImage") public String tabBarImage;
    @SerializedName("topBarImage") public String topBarImage;
    @SerializedName("splashImage") private String splashImage;
    @SerializedName("status") public int status;
    @SerializedName("progress") public float progress;

    public Community() {
    }

    protected Community(Parcel in) {
        // BaseModel's fields come first, matching super.writeToParcel at the start of
        // writeToParcel.
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.iconUrl = in.readString();
        this.logoUrl = in.readString();
        this.cover = in.readString();
        this.themeColor = in.readString();
        this.welcomeImages = in.createStringArrayList();
        this.backgroundImage = in.readString();
        this.tabBarImage = in.readString();
        this.topBarImage = in.readString();
        this.splashImage = in.readString();
        this.status = in.readInt();
        this.progress = in.readFloat();
    }

    /**
     * Falls back to the logo when the community has no cover image.
     */
    public String coverUrl() {
        // Example: a null or empty cover with a logo set returns the logo; any non-empty cover is
        // returned as it is.
        return TextUtils.isEmpty(cover) ? logoUrl : cover;
    }

    public String getSplashImage() {
        return splashImage;
    }

    /**
     * The images a community screen shows, to be cached before it opens. Empty urls are left out.
     */
    public List<String> getImageUrls(boolean clearCache) {
        List<String> urls = new ArrayList<>();
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and the
        // addAll below would throw on it; this order is also the output order.
        List<String> images = new ArrayList<>(Arrays.asList(cover, logoUrl, iconUrl, backgroundImage, tabBarImage, topBarImage, splashImage));
        if (welcomeImages != null) {
            images.addAll(welcomeImages);
        }
        for (String url : images) {
            // Keeps the first of any repeats: when cover and logo hold the same url, it appears
            // once, in the cover's place.
            if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
                urls.add(url);
            }
        }
        return urls;
    }

    /**
     * A community known only by its id (not yet fetched) has no name.
     */
    public boolean isValid() {
        // Both id and name must be non-empty; a null counts as empty.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes BaseModel's fields first, because the parcel constructor reads them first through
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.iconUrl);
        dest.writeString(this.logoUrl);
        dest.writeString(this.cover);
        dest.writeString(this.themeColor);
        dest.writeStringList(this.welcomeImages);
        dest.writeString(this.backgroundImage);
        dest.writeString(this.tabBarImage);
        dest.writeString(this.topBarImage);
        dest.writeString(this.splashImage);
        dest.writeInt(this.status);
        dest.writeFloat(this.progress);
    }
}
