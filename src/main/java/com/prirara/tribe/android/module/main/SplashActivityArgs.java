/*
 * Carries the splash activity's community id and two boolean flags through saved instance state,
 * launch intents and back. saveSplashState and restoreSplashState use the m-prefixed camel-case
 * keys. Builder puts m_community_id, m_new_member and m_switch_community into the intent extras
 * and starts the activity. Reader, built from a Bundle or an Intent, copies whichever extras are
 * present into the activity's fields. Both the saved-state key mSwitchCommunity and the extra
 * m_switch_community are stored in the freshInstall field.
 */
package com.prirara.tribe.android.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivityArgs {

  public static Bundle saveSplashState(final SplashActivity activity,
                                       final Bundle state) {
    final Bundle bundle = state != null ? state : new Bundle();
    if (activity.communityId != null) {
      bundle.putString("mCommunityId", activity.communityId);
    }
    // Both booleans are written even when false, unlike communityId, so a bundle saved here holds
    // both keys.
    bundle.putBoolean("mNewMember", activity.newMember);
    bundle.putBoolean("mSwitchCommunity", activity.freshInstall);
    return bundle;
  }

  public static void restoreSplashState(final SplashActivity activity,
                                        final Bundle savedState) {
    if (savedState == null) {
      return;
    }

    if (savedState.containsKey("mCommunityId")) {
      activity.communityId = savedState.getString("mCommunityId");
    }

    // The current values are the defaults, so a bundle missing either key keeps the activity's
    // fields.
    activity.newMember = savedState.getBoolean("mNewMember", activity.newMember);
    activity.freshInstall = savedState.getBoolean("mSwitchCommunity", activity.freshInstall);
  }


  public static Builder builder() {
    return new Builder();
  }


  public static class Builder {
    private String communityId;
    /**
     * Boxed Booleans tell unset apart from false; unset values are left out of the extras.
     */
    private Boolean newMember;
    private Boolean switchCommunity;
    private int flags;
    private Bundle options;
    /**
     * A value of -1 means no transition override; start calls overridePendingTransition only when
     * at least one of the two differs from -1.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;

    private Builder() {
    }

    public Builder setCommunityId(String communityId) {
      this.communityId = communityId;
      return this;
    }

    public Builder setNewMember(boolean newMember) {
      this.newMember = newMember;
      return this;
    }

    public Builder setSwitchCommunity(boolean switchCommunity) {
      this.switchCommunity = switchCommunity;
      return this;
    }

    public Bundle toBundle() {
      Bundle mBundle = new Bundle();
      if (communityId != null) {
        mBundle.putString("m_community_id", communityId);
      }

      if (newMember != null) {
        mBundle.putBoolean("m_new_member", newMember);
      }

      if (switchCommunity != null) {
        mBundle.putBoolean("m_switch_community", switchCommunity);
      }

      return mBundle;
    }

    public Intent toIntent(Context context) {
      Intent intent = new Intent(context, SplashActivity.class);
      intent.putExtras(toBundle());

      // setFlags replaces any flags already on the intent; with flags at 0 the intent carries
      // none.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      // A null options bundle uses the startActivity overload that takes only the intent.
      if (options == null) {
        context.startActivity(toIntent(context));
      } else {
        context.startActivity(toIntent(context), options);
      }
      // Only an Activity can override its pending transition, so any other Context skips this
      // step.
      if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
        ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
      }
    }
  }

  public static Reader reader(Bundle bundle) {
    return new Reader(bundle);
  }


  public static class Reader {
    private Bundle bundle;

    private Reader(final Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasCommunityId() {
      return !isNull() && bundle.containsKey("m_community_id");
    }

    public String getCommunityId() {
      return isNull() ? null : bundle.getString("m_community_id");
    }

    public boolean hasNewMember() {
      return !isNull() && bundle.containsKey("m_new_member");
    }

    public boolean getNewMember(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean("m_new_member", defaultValue);
    }

    public boolean hasSwitchCommunity() {
      return !isNull() && bundle.containsKey("m_switch_community");
    }

    public boolean getSwitchCommunity(boolean defaultValue) {
      return isNull() ? defaultValue : bundle.getBoolean("m_switch_community", defaultValue);
    }

    public void injectInto(final SplashActivity activity) {
      if (hasCommunityId()) {
        activity.communityId = getCommunityId();
      }

      if (hasNewMember()) {
        activity.newMember = getNewMember(activity.newMember);
      }

      if (hasSwitchCommunity()) {
        // The m_switch_community extra is copied into freshInstall, with the field's current value
        // as the fallback.
        activity.freshInstall = getSwitchCommunity(activity.freshInstall);
      }
    }
  }

  public static Reader reader(Intent intent) {
    // A null intent and an intent without extras both give a Reader over null, whose has methods
    // return false and whose getters return their defaults.
    return intent == null ? new Reader(null) : reader(intent.getExtras());
  }
}
