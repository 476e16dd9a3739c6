/*
 * Saves and restores a WXEntryActivity's communityId through Bundles. Saved instance state uses
 * the key "mCommunityId", while WXEntryBundleState reads intent extras under "m_community_id". The
 * two paths therefore do not read each other's data.
 */
package com.prirara.tribe.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

public class WXEntryStateHelper {

  /**
   * A null args gives a new Bundle, so callers must use the returned one. A null id is not
   * written, which leaves the activity's field untouched on restore.
   */
  public static Bundle saveCommunityId(WXEntryActivity wxEntryActivity, Bundle args) {
    if (args == null) {
      args = new Bundle();
    }
    if (wxEntryActivity.communityId != null) {
      args.putString("mCommunityId", wxEntryActivity.communityId);
    }
    return args;
  }

  /**
   * A null bundle or a missing key leaves communityId as it was.
   */
  public static void restoreCommunityId(WXEntryActivity wxEntryActivity, Bundle bundle) {
    if (bundle != null && bundle.containsKey("mCommunityId")) {
      wxEntryActivity.communityId = bundle.getString("mCommunityId");
    }
  }

  public static WXEntryBundleState wrapBundle(Bundle bundle) {
    return new WXEntryBundleState(bundle);
  }

  public static WXEntryBundleState fromIntent(Intent intent) {
    // A null intent gives an empty state, for which hasCommunityId is false and getCommunityId
    // returns null.
    return intent == null ? new WXEntryBundleState(null) : wrapBundle(intent.getExtras());
  }

  public static class WXEntryBundleState {

    private Bundle bundle;

    private WXEntryBundleState(Bundle extras) {
      this.bundle = extras;
    }

    public boolean isEmpty() {
      return bundle == null;
    }

    public boolean hasCommunityId() {
      return !isEmpty() && bundle.containsKey("m_community_id");
    }

    public String getCommunityId() {
      return isEmpty() ? null : bundle.getString("m_community_id");
    }

    public void restoreTo(WXEntryActivity activity) {
      // The id is copied only when the key exists, so a present key holding null still overwrites
      // the field with null.
      if (hasCommunityId()) {
        activity.communityId = getCommunityId();
      }
    }
  }
}
