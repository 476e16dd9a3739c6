/*
 * Treats a media source as a GIF when either its file path or its image URL ends with .gif.
 */
package com.prirara.tribe.android.model.message.media;

import com.prirara.tribe.android.util.StringUtils2;

public abstract class MediaUtils {
    public static boolean isGif(MediaSource source) {
        return StringUtils2.endsWith(source.getFilePath(), ".gif") || StringUtils2.endsWith(source.getImageUrl(), ".gif");
    }
}
