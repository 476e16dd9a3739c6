/*
 * Marker item that the topic presenter inserts before locked topics; it carries no fields, so
 * parceling writes nothing and reading back yields a new instance with no state to restore.
 */
package com.prirara.tribe.android.module.topicselect.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicSeparatorItem implements Parcelable {

    public TopicSeparatorItem() {
        super();
    }

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    protected TopicSeparatorItem(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<TopicSeparatorItem> CREATOR = new Creator<TopicSeparatorItem>() {
        @Override
        public TopicSeparatorItem createFromParcel(Parcel in) {
            return new TopicSeparatorItem(in);
        }

        @Override
        public TopicSeparatorItem[] newArray(int size) {
            return new TopicSeparatorItem[size];
        }
    };
}
