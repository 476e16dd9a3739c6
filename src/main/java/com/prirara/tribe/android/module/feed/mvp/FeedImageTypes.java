/*
 * Reads and stores, for each user, which image type each of three feed types uses, keeping it in
 * the account manager under a key made from the feed type and the user id. When nothing is stored,
 * getImageType returns "small" for SMART and "big" for ATTENTION and LATEST, and it returns "big"
 * for any other feed type. setImageType does nothing for those other feed types, so a choice for
 * them is never saved.
 */
package com.prirara.tribe.android.module.feed.mvp;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.util.cache.CacheKeys;

public abstract class FeedImageTypes {
  public static String getImageType(FeedType feedType, String userId) {
    switch (feedType) {
      case SMART:
        return MagicTribeApplication.getAccountManager()
            .getString(CacheKeys.userKey("feed_recommend_image_type", userId), "small");
      case ATTENTION:
        return MagicTribeApplication.getAccountManager()
            .getString(CacheKeys.userKey("feed_follow_image_type", userId), "big");
      case LATEST:
        return MagicTribeApplication.getAccountManager()
            .getString(CacheKeys.userKey("feed_latest_image_type", userId), "big");
    }

    // Reached by every FeedType other than SMART, ATTENTION and LATEST, because the switch has no
    // default.
    return "big";
  }
  
  public static void setImageType(FeedType feedType, String imageType, String userId) {
    switch (feedType) {
      case SMART:
        MagicTribeApplication.getAccountManager()
            .putString(CacheKeys.userKey("feed_recommend_image_type", userId), imageType);
        break;
      case ATTENTION:
        MagicTribeApplication.getAccountManager()
            .putString(CacheKeys.userKey("feed_follow_image_type", userId), imageType);
        break;
      case LATEST:
        MagicTribeApplication.getAccountManager()
            .putString(CacheKeys.userKey("feed_latest_image_type", userId), imageType);
        break;
    }
  }
}
