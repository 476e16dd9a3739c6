// Stand-in for Boxing's BaseMedia (com.bilibili.boxing.model.entity): one picked file.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

/**
 * Serializable here; Boxing's BaseMedia is Parcelable.
 */
public class BaseMedia implements Serializable {

    private final String id;
    private final String path;

    public BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
