/*
 * Moves FollowActivity's communityId, memberId and isFollow fields in and out of Bundles using two
 * separate key sets. saveState and restoreState use the "m..." keys for instance state.
 * FollowIntentBuilder writes launch extras under the "m_..." keys, FollowArgs reads those same
 * keys back, and inject copies them onto the activity. The two key sets differ, so a launch bundle
 * does not work with restoreState.
 */
package com.prirara.tribe.android.module.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FollowIntents {
  public FollowIntents() {
  }

  public static Bundle saveState(FollowActivity target, Bundle state) {
    // Writes into the caller's bundle when one is given, otherwise into a new one, and returns
    // whichever was used.
    Bundle state1 = state;
    if(state == null) {
      state1 = new Bundle();
    }

    if(target.communityId != null) {
      state1.putString("mCommunityId", target.communityId);
    }

    if(target.memberId != null) {
      state1.putString("mMemberId", target.memberId);
    }

    // isFollow is a primitive and is always written, while the strings are skipped when null.
    state1.putBoolean("mIsFollow", target.isFollow);
    return state1;
  }

  public static void restoreState(FollowActivity target, Bundle state) {
    if(state != null) {
      if(state.containsKey("mCommunityId")) {
        target.communityId = state.getString("mCommunityId");
      }

      if(state.containsKey("mMemberId")) {
        target.memberId = state.getString("mMemberId");
      }

      // Falls back to the current value, so a bundle without the flag leaves isFollow unchanged.
      target.isFollow = state.getBoolean("mIsFollow", target.isFollow);
    }
  }

  public static FollowIntents.FollowIntentBuilder builder() {
    return new FollowIntents.FollowIntentBuilder();
  }

  public static FollowIntents.FollowArgs from(Bundle bundle) {
    return new FollowIntents.FollowArgs(bundle);
  }

  public static FollowIntents.FollowArgs fromIntent(Intent intent) {
    // A null intent yields args with no bundle, whose getters all return null or the given
    // default.
    return intent == null?new FollowIntents.FollowArgs((Bundle)null):from(intent.getExtras());
  }

  public static class FollowIntentBuilder {
    private String communityId;
    private String memberId;
    /**
     * Boxed so that an unset flag leaves m_is_follow out of the bundle instead of writing false.
     */
    private Boolean follow;
    private Bundle options;
    private int flags;
    /**
     * -1 means no override. start calls overridePendingTransition only when the context is an
     * Activity and at least one of the two is set, passing -1 through for the other.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;

    private FollowIntentBuilder() {
    }

    public FollowIntents.FollowIntentBuilder withCommunityId(String id) {
      this.communityId = id;
      return this;
    }

    public FollowIntents.FollowIntentBuilder withMemberId(String id) {
      this.memberId = id;
      return this;
    }

    public FollowIntents.FollowIntentBuilder withFollow(boolean follow) {
      this.follow = Boolean.valueOf(follow);
      return this;
    }

    public Bundle toBundle() {
      Bundle bundle = new Bundle();
      if(this.communityId != null) {
        bundle.putString("m_community_id", this.communityId);
      }

      if(this.memberId != null) {
        bundle.putString("m_member_id", this.memberId);
      }

      if(this.follow != null) {
        bundle.putBoolean("m_is_follow", this.follow.booleanValue());
      }

      return bundle;
    }

    public Intent buildIntent(Context context) {
      Intent intent = new Intent(context, FollowActivity.class);
      intent.putExtras(this.toBundle());
      intent.setFlags(this.flags);
      return intent;
    }

    public void start(Context context) {
      if(this.options == null) {
        context.startActivity(this.buildIntent(context));
      } else {
        context.startActivity(this.buildIntent(context), this.options);
      }

      if(context instanceof Activity && (this.enterAnim != -1 || this.exitAnim != -1)) {
        ((Activity)context).overridePendingTransition(this.enterAnim, this.exitAnim);
      }

    }
  }

  public static class FollowArgs {
    private Bundle bundle;

    private FollowArgs(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isEmpty() {
      return this.bundle == null;
    }

    public boolean hasCommunityId() {
      return !this.isEmpty() && this.bundle.containsKey("m_community_id");
    }

    public String getCommunityId() {
      return this.isEmpty()?null:this.bundle.getString("m_community_id");
    }

    public boolean hasMemberId() {
      return !this.isEmpty() && this.bundle.containsKey("m_member_id");
    }

    public String getMemberId() {
      return this.isEmpty()?null:this.bundle.getString("m_member_id");
    }

    public boolean hasFollowFlag() {
      return !this.isEmpty() && this.bundle.containsKey("m_is_follow");
    }

    public boolean getFollowFlag(boolean defaultValue) {
      return this.isEmpty()?defaultValue:this.bundle.getBoolean("m_is_follow", defaultValue);
    }

    /**
     * Copies only the keys present in the bundle and leaves the activity's other fields as they
     * were.
     */
    public void inject(FollowActivity target) {
      if(this.hasCommunityId()) {
        target.communityId = this.getCommunityId();
      }

      if(this.hasMemberId()) {
        target.memberId = this.getMemberId();
      }

      if(this.hasFollowFlag()) {
        target.isFollow = this.getFollowFlag(target.isFollow);
      }

    }
  }
}
