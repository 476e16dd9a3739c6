/*
 * Plain mutable holder; BlogHeaderBinder writes the title back as it is typed.
 */
package com.prirara.tribe.android.module.writeblog.model;

/**
 * First row of the block editor: the post title and the source line under it.
 */
public class BlogHeader {
    public String title;
    public String sourceName;
}
