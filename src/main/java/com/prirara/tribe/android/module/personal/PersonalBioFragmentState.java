/*
 * Saves and restores PersonalBioFragment's communityId and reads it from the fragment's arguments.
 * Saved state uses the key "mCommunityId", while arguments use "m_community_id".
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

@SuppressWarnings("unused")
public class PersonalBioFragmentState {
    /**
     * Creates a Bundle when passed null and skips a null communityId, so a restore never sets the
     * field to null from saved state.
     */
    public static Bundle saveState(PersonalBioFragment target, Bundle b) {
        if (b == null) {
            b = new Bundle();
        }

        String __communityId = target.communityId;
        if (__communityId != null) {
            b.putString("mCommunityId", __communityId);
        }

        return b;
    }

    /**
     * A null bundle or a missing key leaves communityId as it is.
     */
    public static void restoreState(PersonalBioFragment target, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("mCommunityId")) {
            target.communityId = bundle.getString("mCommunityId");
        }
    }

    public static PersonalBioExtras extrasOf(Bundle b) {
        return new PersonalBioExtras(b);
    }

    /**
     * Wraps a possibly null arguments Bundle; the check and getter return false and null when it
     * is absent.
     */
    public static class PersonalBioExtras {
        private Bundle bundle;

        private PersonalBioExtras(Bundle b) {
            bundle = b;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isBundleNull() && bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return isBundleNull() ? null : bundle.getString("m_community_id");
        }

        public void applyTo(PersonalBioFragment target) {
            if (hasCommunityId()) {
                target.communityId = getCommunityId();
            }
        }
    }
}
