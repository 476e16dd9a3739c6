/*
 * Holds a mutable reply count, mapped by Gson from replyNum and parcelled as a single int.
 */
package com.prirara.tribe.android.module.blogdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReplyCount implements Parcelable
{
    /**
     * BlogDetailPresenter raises and lowers this value on the instance already held in its row
     * list.
     */
    @SerializedName("replyNum")
    public int replyNum;

    public ReplyCount(int replyNum)
    {
        this.replyNum = replyNum;
    }

    /**
     * Reads the one int that writeToParcel writes.
     */
    protected ReplyCount(Parcel in)
    {
        replyNum = in.readInt();
    }

    public static final Creator<ReplyCount> CREATOR = new Creator<ReplyCount>()
    {
        @Override
        public ReplyCount createFromParcel(Parcel in)
        {
            return new ReplyCount(in);
        }

        @Override
        public ReplyCount[] newArray(int size)
        {
            return new ReplyCount[size];
        }
    };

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
        dest.writeInt(replyNum);
    }
}
