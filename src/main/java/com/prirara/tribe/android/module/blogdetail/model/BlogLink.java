/*
 * Holds a link title mapped by Gson from the JSON key linkTitle and passes it between Android
 * components as a Parcelable.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlogLink implements Parcelable
{
    @SerializedName("linkTitle")
    public String linkTitle;

    public static final Creator<BlogLink> CREATOR = new Creator<BlogLink>()
    {
        @Override
        public BlogLink createFromParcel(Parcel in)
        {
            return new BlogLink(in);
        }

        @Override
        public BlogLink[] newArray(int size)
        {
            return new BlogLink[size];
        }
    };

    /**
     * Reads the single string that writeToParcel writes; both must change together if fields are
     * added.
     */
    protected BlogLink(Parcel in)
    {
        linkTitle = in.readString();
    }

    public BlogLink()
    {
    }

    /**
     * No file descriptors are written, so this is 0.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(linkTitle);
    }
}
