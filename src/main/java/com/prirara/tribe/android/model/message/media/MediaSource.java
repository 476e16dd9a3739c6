/*
 * Gives a piece of media a local file path and a remote image URL to read.
 */
package com.prirara.tribe.android.model.message.media;

public interface MediaSource {
    String getFilePath();

    String getImageUrl();
}
