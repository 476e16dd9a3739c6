// Stand-in for Boxing's BoxingCropOption (com.bilibili.boxing.model.config): where and how large a crop is written.
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

/**
 * Serializable here, with the Uri kept as text; Boxing's BoxingCropOption is Parcelable.
 */
public class BoxingCropOption implements Serializable {

    private final String destination;
    private int maxWidth;
    private int maxHeight;

    public BoxingCropOption(Uri destination) {
        this.destination = destination.toString();
    }

    public BoxingCropOption withMaxResultSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }

    public Uri getDestination() {
        return Uri.parse(destination);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
