/*
 * Moves CommunityIntroActivity's communityId and community between intents, bundles and the
 * activity's fields. IntentBuilder writes the launch extras, ExtrasReader reads them back, and
 * applyTo copies the ones that are present into the activity. saveToBundle and restoreFromBundle
 * handle instance state under their own keys, separate from the extra keys. Null or absent values
 * are skipped throughout, so a missing entry leaves a field's current value unchanged instead of
 * clearing it.
 */
package com.prirara.tribe.android.module.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Community;

public class CommunityIntroIntents {
  /**
   * Saves instance fields to a bundle
   */
  public static Bundle saveToBundle(CommunityIntroActivity bindable, Bundle bundle) {
    // A null bundle is replaced with a new one, so callers always get a bundle back.
    if (bundle == null) {
      bundle = new Bundle();
    }
    // Null fields are left out instead of being stored, so a later restore leaves the matching
    // field as it was.
    if (bindable.communityId != null) {
      bundle.putString("mCommunityId", bindable.communityId);
    }
    if (bindable.community != null) {
      bundle.putParcelable("mCommunity", bindable.community);
    }
    return bundle;
  }

  /**
   * Restores instance fields from a bundle
   */
  public static void restoreFromBundle(CommunityIntroActivity bindable, Bundle bundle) {
    // Only keys that are present are copied; with no saved state nothing is touched.
    if (bundle == null) {
      return;
    }
    if (bundle.containsKey("mCommunityId")) {
      bindable.communityId = bundle.getString("mCommunityId");
    }
    if (bundle.containsKey("mCommunity")) {
      bindable.community = bundle.getParcelable("mCommunity");
    }
  }

  /**
   * Creates intent builder
   */
  public static IntentBuilder newIntentBuilder() {
    return new IntentBuilder();
  }

  /**
   * Creates extras reader given a bundle
   */
  public static ExtrasReader fromBundle(Bundle bundle) {
    return new ExtrasReader(bundle);
  }

  /**
   * Creates extras reader given an intent
   */
  public static ExtrasReader fromIntent(Intent intent) {
    // A null intent gives a reader whose has methods return false and whose getters return null.
    if (intent == null) {
      return new ExtrasReader(null);
    }
    return fromBundle(intent.getExtras());
  }

  /**
   * Builder for an intent to {@link CommunityIntroActivity}
   */
  public static class IntentBuilder {
    private String communityId;

    private Bundle options;

    private Community community;

    private int flags;

    /**
     * -1 means no transition override; start calls overridePendingTransition only if at least one
     * of the two differs from it.
     */
    private int enterAnim = -1;

    private int exitAnim = -1;

    private IntentBuilder() {
    }

    public IntentBuilder communityId(String communityId) {
      this.communityId = communityId;
      return this;
    }

    public IntentBuilder community(Community community) {
      this.community = community;
      return this;
    }

    /**
     * Creates a bundle holding the extras
     */
    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (communityId != null) {
        bundle.putString("m_community_id", communityId);
      }
      if (community != null) {
        bundle.putParcelable("m_community", community);
      }
      return bundle;
    }

    /**
     * Creates an intent for an activity
     */
    public Intent createIntent(Context context) {
      Intent intent = new Intent(context, CommunityIntroActivity.class);
      intent.putExtras(toBundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * Starts activity
     */
    public void start(Context context) {
      // When launch options are set, they are passed as the activity options bundle.
      if (options == null) {
        context.startActivity(createIntent(context));
      } else {
        context.startActivity(createIntent(context), options);
      }
      // Transition overrides need an Activity, so with a plain Context they are skipped.
      if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
      }
    }
  }

  /**
   * Reader for extras bundle
   */
  public static class ExtrasReader {
    private Bundle bundle;

    private ExtrasReader(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * Empty means there is no bundle at all, not a bundle without entries.
     */
    public boolean isEmpty() {
      return bundle == null;
    }

    public boolean hasCommunityId() {
      return !isEmpty() && bundle.containsKey("m_community_id");
    }

    public String getCommunityId() {
      return isEmpty() ? null : bundle.getString("m_community_id");
    }

    public boolean hasCommunity() {
      return !isEmpty() && bundle.containsKey("m_community");
    }

    public Community getCommunity() {
      return isEmpty() ? null : (Community) bundle.getParcelable("m_community");
    }

    /**
     * Injects extra values into fields
     */
    public void applyTo(CommunityIntroActivity bindable) {
      // A field is overwritten only when its extra exists, so a partial intent keeps the other
      // field's current value.
      if (hasCommunityId()) {
        bindable.communityId = getCommunityId();
      }
      if (hasCommunity()) {
        bindable.community = getCommunity();
      }
    }
  }
}
