/*
 * Holds a keyword list and a background string mapped by Gson from JSON, and passes them between
 * Android components as a Parcelable.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogExtra implements Parcelable
{
    @SerializedName("keywords")
    public List<String> keywords;
    @SerializedName("background")
    public String background;

    public static final Creator<BlogExtra> CREATOR = new Creator<BlogExtra>()
    {
        @Override
        public BlogExtra createFromParcel(Parcel in)
        {
            return new BlogExtra(in);
        }

        @Override
        public BlogExtra[] newArray(int size)
        {
            return new BlogExtra[size];
        }
    };

    /**
     * Reads keywords and then background, the order writeToParcel writes them; a null list written
     * by writeStringList comes back as null.
     */
    protected BlogExtra(Parcel in)
    {
        keywords = in.createStringArrayList();
        background = in.readString();
    }

    public BlogExtra()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Changing this order breaks objects read back by the Parcel constructor.
        dest.writeStringList(keywords);
        dest.writeString(background);
    }
}
