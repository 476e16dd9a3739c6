/*
 * Holds one background string, mapped by Gson from the JSON key background, and carries it between
 * Android components as a Parcelable.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BlogBackground implements Parcelable
{
    @SerializedName("background")
    public String background;

    public static final Creator<BlogBackground> CREATOR = new Creator<BlogBackground>()
    {
        @Override
        public BlogBackground createFromParcel(Parcel in)
        {
            return new BlogBackground(in);
        }

        @Override
        public BlogBackground[] newArray(int size)
        {
            return new BlogBackground[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them, so adding a field means changing
     * both together.
     */
    protected BlogBackground(Parcel in)
    {
        background = in.readString();
    }

    public BlogBackground()
    {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(background);
    }
}
