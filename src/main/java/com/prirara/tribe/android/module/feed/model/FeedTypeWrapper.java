/*
 * A mutable holder that carries one FeedType in a public field.
 */
package com.prirara.tribe.android.module.feed.model;

import com.prirara.tribe.android.module.feed.FeedType;

public class FeedTypeWrapper {
  public FeedType feedType;

  public FeedTypeWrapper(FeedType feedType) {
    this.feedType = feedType;
  }
}
