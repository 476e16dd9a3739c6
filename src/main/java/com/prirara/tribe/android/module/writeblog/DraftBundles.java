/*
 * Keeps a draft screen's community id in Bundles in two separate ways. saveToBundle and
 * restoreFromBundle carry it across instance-state saves under "mCommunityId". DraftBuilder packs
 * it into launch Intent extras under "m_community_id", and DraftReader reads that key back, so the
 * two paths never read each other's keys. The started screen can pass its Intent to
 * readerFromIntent and call applyTo to copy the id in.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DraftBundles {

    /**
     * Reuses outState when given and otherwise makes a new Bundle. A null id writes no key, so a
     * later restore keeps the field's current value.
     */
    public static Bundle saveToBundle(DraftActivity theActivity, Bundle outState) {
        Bundle bundle = outState;
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (theActivity.communityId != null) {
            bundle.putString("mCommunityId", theActivity.communityId);
        }
        return bundle;
    }

    /**
     * A null Bundle returns without touching the activity. The field is overwritten only when the
     * key is present.
     */
    public static void restoreFromBundle(DraftActivity theActivity, Bundle saveInstanceState) {
        Bundle extras = saveInstanceState;
        if (extras == null) {
            return;
        }
        if (extras.containsKey("mCommunityId")) {
            theActivity.communityId = extras.getString("mCommunityId");
        }
    }

    public static DraftBuilder newBuilder() {
        return new DraftBuilder();
    }

    public static DraftReader reader(Bundle extras) {
        return new DraftReader(extras);
    }

    /**
     * A null Intent gives a reader over a null Bundle, whose has method returns false and whose
     * getter returns null, so callers need no null check.
     */
    public static DraftReader readerFromIntent(Intent intent) {
        if (intent == null) {
            return new DraftReader(null);
        }
        return reader(intent.getExtras());
    }

    public static class DraftReader {

        private Bundle bundle;

        private DraftReader(Bundle bundle) {
            this.bundle = bundle;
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

        /**
         * Copies the id only when the extra exists and leaves the activity's field alone
         * otherwise.
         */
        public void applyTo(DraftActivity theActivity) {
            if (hasCommunityId()) {
                theActivity.communityId = getCommunityId();
            }
        }
    }

    public static class DraftBuilder {

        private int flags;

        private Bundle transitionOptions;

        private String communityId;

        /**
         * -1 marks that no animation was chosen. start overrides the transition only when
         * enterAnim or exitAnim differs from -1.
         */
        private int enterAnim = -1;

        private int exitAnim = -1;

        private DraftBuilder() {
        }

        public DraftBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Bundle toBundle() {
            Bundle extras = new Bundle();
            if (communityId != null) {
                extras.putString("m_community_id", communityId);
            }
            return extras;
        }

        public Intent toIntent(Context context) {
            // setFlags replaces, rather than adds to, the new Intent's flags.
            Intent intent = new Intent(context, DraftActivity.class);
            intent.putExtras(toBundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            Intent intent = toIntent(context);
            if (transitionOptions == null) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent, transitionOptions);
            }
            // overridePendingTransition exists only on Activity and must follow startActivity, so
            // a plain Context skips the animation.
            if (context instanceof Activity) {
                if (enterAnim != -1 || exitAnim != -1) {
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }
            }
        }
    }
}
