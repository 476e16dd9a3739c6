package com.prirara.tribe.android.module.feed.model;

/**
 * Separator row between the featured groups and the plain blogs of the main feed.
 */
public class FeedSeparatorItem {
}
