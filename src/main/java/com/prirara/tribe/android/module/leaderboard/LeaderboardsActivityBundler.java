/*
 * Moves the activity's community id between intents, bundles and the activity. The intent builder
 * writes it under one key into the extras, and the args reader reads that same key back. pack and
 * unpack use their own key for saved state, so they pair only with each other. A null id is never
 * written, and both unpack and applyTo leave the field alone when the key is absent.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LeaderboardsActivityBundler {

    //region class LeaderboardsActivity

    public static Bundle pack(LeaderboardsActivity $, Bundle $$) {
        // A null bundle is replaced by a new one, so the caller can always use the returned
        // bundle.
        if ($$ == null) {
            $$ = new Bundle();
        }
        if ($.communityId != null) {
            $$.putString("mCommunityId", $.communityId);
        }
        return $$;
    }

    public static void unpack(LeaderboardsActivity $, Bundle $$) {
        // A missing key leaves communityId unchanged instead of setting it to null.
        if ($$ == null) return;
        if ($$.containsKey("mCommunityId")) {
            $.communityId = $$.getString("mCommunityId");
        }
    }

    public static ActivityIntentBuilder newBuilder() {
        return new ActivityIntentBuilder();
    }

    public static LeaderboardsActivityBundler.ActivityArgsReader readerFrom(Bundle $) {
        return new ActivityArgsReader($);
    }

    public static LeaderboardsActivityBundler.ActivityArgsReader readerFromIntent(Intent $) {
        // A null intent and an intent without extras both give an empty reader: its has-check
        // returns false and its getter returns null.
        return $ == null ? new ActivityArgsReader(null) : readerFrom($.getExtras());
    }

    public static class ActivityIntentBuilder {

        /**
         * -1 means no custom animation; start overrides the transition only when at least one of
         * the two values differs from it.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private int flags;
        private Bundle activityOptions;

        private String communityId;

        private ActivityIntentBuilder() {
        }

        public LeaderboardsActivityBundler.ActivityIntentBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Bundle toBundle() {
            Bundle $ = new Bundle();
            if (this.communityId != null) {
                $.putString("m_community_id", communityId);
            }
            return $;
        }

        public Intent toIntent(Context $) {
            Intent $$ = new Intent($, LeaderboardsActivity.class);
            $$.putExtras(this.toBundle());
            $$.setFlags(flags);
            return $$;
        }

        public void start(Context $) {
            // Options are passed only when present; otherwise the plain startActivity call is
            // used.
            if (activityOptions == null) {
                $.startActivity(this.toIntent($));
            } else {
                $.startActivity(this.toIntent($), activityOptions);
            }

            // Only an Activity can override its pending transition, so any other context starts
            // the screen without the custom animation.
            if (!($ instanceof Activity)) return;
            if (enterAnim != -1 || exitAnim != -1) {
                ((Activity) ($)).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    public static class ActivityArgsReader {

        private Bundle bundle;

        private ActivityArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return this.bundle == null;
        }

        public boolean hasCommunityId() {
            return !this.isEmpty() && this.bundle.containsKey("m_community_id");
        }

        public java.lang.String getCommunityId() {
            return this.isEmpty() ? null : this.bundle.getString("m_community_id");
        }

        /**
         * Copies only a key that is present, so applying an empty reader keeps the activity's
         * current id.
         */
        public void applyTo(LeaderboardsActivity $) {
            if (this.hasCommunityId()) {
                $.communityId = this.getCommunityId();
            }
        }
    }

    //endregion
}
