/*
 * Holds one search keyword string that Gson fills from JSON and that Android components can pass
 * to each other as a Parcelable.
 */
package com.prirara.tribe.android.module.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 *  Kewords 关键词
 *
 */

public class SearchKeywords implements Parcelable {
    /**
     * Gson reads and writes this field under the JSON key mKeywords, not keywords.
     */
    @SerializedName("mKeywords")
    public String keywords;  // 关键字

    public SearchKeywords() {
    }

    protected SearchKeywords(Parcel in) {
        // Must read in the same order writeToParcel writes; there is only this one string.
        keywords = in.readString();
    }

    public static final Creator<SearchKeywords> CREATOR = new Creator<SearchKeywords>() {
        @Override
        public SearchKeywords createFromParcel(Parcel in) {
            return new SearchKeywords(in);
        }

        @Override
        public SearchKeywords[] newArray(int size) {
            return new SearchKeywords[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keywords);
    }
}
