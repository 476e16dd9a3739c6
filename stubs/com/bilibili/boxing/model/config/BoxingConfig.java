// Stand-in for Boxing's BoxingConfig (com.bilibili.boxing.model.config): the picker's mode and options, carried in the
// picker's Intent.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

/**
 * Serializable in this stub, whereas Boxing's BoxingConfig is Parcelable.
 */
public class BoxingConfig implements Serializable {

    /**
     * Boxing's Mode also has VIDEO; this stub keeps only the image modes.
     */
    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    private final Mode mode;
    private int mediaPlaceHolderRes;
    private int cameraRes;
    private boolean needGif;

    public BoxingConfig(Mode mode) {
        this.mode = mode;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        this.mediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingConfig needCamera(int cameraRes) {
        this.cameraRes = cameraRes;
        return this;
    }

    public BoxingConfig needGif() {
        needGif = true;
        return this;
    }

    public Mode getMode() {
        return mode;
    }

    public int getMediaPlaceHolderRes() {
        return mediaPlaceHolderRes;
    }

    public boolean isNeedGif() {
        return needGif;
    }
}
