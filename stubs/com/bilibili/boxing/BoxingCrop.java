// Stand-in for Boxing's BoxingCrop (com.bilibili.boxing): the registry of the app's cropper.
package com.bilibili.boxing;

import com.bilibili.boxing.loader.IBoxingCrop;

public class BoxingCrop {

    private static final BoxingCrop INSTANCE = new BoxingCrop();

    private IBoxingCrop crop;

    public static BoxingCrop getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the cropper, and nothing in this stub calls it; Boxing's BoxingCrop hands the
     * start and finish of each crop to it.
     */
    public void init(IBoxingCrop crop) {
        this.crop = crop;
    }
}
