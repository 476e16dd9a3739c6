/*
 * Moves the community id in and out of Android bundles for RegisterActivity. It has a builder that
 * packs the id into launch extras and starts the activity, a reader that reads those extras back,
 * and helpers that save and restore the id across state changes. Launch extras use the key
 * "m_community_id", while saved state uses "mCommunityId", so the two are not interchangeable.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class RegisterActivityIntents {
    public static RegisterIntentBuilder builder() {
        return new RegisterIntentBuilder();
    }

    public static RegisterBundleReader fromBundle(Bundle bundle) {
        return new RegisterBundleReader(bundle);
    }

    public static RegisterBundleReader fromIntent(Intent intent) {
        // A null intent still yields a reader, whose isEmpty returns true and whose getters return
        // false or null, so callers need no null check.
        return intent == null ? new RegisterBundleReader(null) : fromBundle(intent.getExtras());
    }

    public static Bundle saveCommunityId(RegisterActivity target, Bundle state) {
        // The caller's bundle is reused when given, and a new one is made only for null; the id is
        // written only when it is non-null.
        Bundle bundle = state == null ? new Bundle() : state;
        if (target.communityId != null) {
            bundle.putString("mCommunityId", target.communityId);
        }
        return bundle;
    }

    public static void restoreCommunityId(RegisterActivity target, Bundle state) {
        if (state == null) {
            return;
        }
        // The field is left untouched when the key is absent, rather than being overwritten with
        // null.
        if (state.containsKey("mCommunityId")) {
            target.communityId = state.getString("mCommunityId");
        }
    }

    public static class RegisterIntentBuilder {
        private String communityId;
        private Bundle options;
        private int flags;

        /**
         * A value of -1 for either animation means none is set; start overrides the transition
         * only if at least one differs from -1.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private RegisterIntentBuilder() {
        }

        public RegisterIntentBuilder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Bundle buildExtras() {
            Bundle extras = new Bundle();
            if (communityId != null) {
                extras.putString("m_community_id", communityId);
            }

            return extras;
        }

        public Intent buildIntent(Context context) {
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtras(buildExtras());
            // Flags default to 0, so the intent carries no launch flags unless the field changes.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // The options bundle is passed to startActivity only when non-null.
            if (options == null) {
                context.startActivity(buildIntent(context));
            } else {
                context.startActivity(buildIntent(context), options);
            }

            // overridePendingTransition exists only on Activity, so any other Context skips the
            // animation.
            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    public static class RegisterBundleReader {
        private Bundle bundle;

        private RegisterBundleReader(Bundle bundle) {
            this.bundle = bundle;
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

        /**
         * Copies the id only when the key is present, so an absent extra keeps any value the
         * target already has.
         */
        public void applyCommunityId(RegisterActivity target) {
            if (hasCommunityId()) {
                target.communityId = getCommunityId();
            }
        }
    }
}
