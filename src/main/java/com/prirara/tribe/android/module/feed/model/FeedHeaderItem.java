package com.prirara.tribe.android.module.feed.model;

/**
 * Marks the bottom of a list that has nothing more to load.
 */
public class FeedHeaderItem {
}
