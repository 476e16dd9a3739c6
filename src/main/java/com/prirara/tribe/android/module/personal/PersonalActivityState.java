/*
 * Saves and restores the state of PersonalActivity and builds the Intent that launches it.
 * saveState and restoreState move communityId, userId and focusComment in and out of a Bundle
 * under "mCommunityId", "mMemberId" and "mComment". The launch path uses a second set of keys:
 * PersonalActivityIntentBuilder writes "m_community_id", "m_member_id" and "m_comment" into the
 * extras, and PersonalActivityExtras reads the same keys back from an Intent or Bundle and copies
 * them onto the activity. Because the two key sets differ, saved state and launch extras never
 * overwrite each other's entries.
 */
package com.prirara.tribe.android.module.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Comment;

@SuppressWarnings("unused")
public class PersonalActivityState {
    /**
     * Creates a Bundle when none is passed and returns the one it wrote to. Fields that are null
     * are skipped rather than stored as null, so restoreState will not later replace a live value
     * with null.
     */
    public static Bundle saveState(PersonalActivity target, Bundle b) {
        if (b == null) {
            b = new Bundle();
        }

        String __communityId = target.communityId;
        if (__communityId != null) {
            b.putString("mCommunityId", __communityId);
        }

        // The activity field is userId, but it is stored under "mMemberId", which restoreState
        // must read.
        String __memberId = target.userId;
        if (__memberId != null) {
            b.putString("mMemberId", __memberId);
        }

        Comment __comment = target.focusComment;
        if (__comment != null) {
            b.putParcelable("mComment", __comment);
        }

        return b;
    }

    /**
     * Each field is overwritten only when its key is present, so missing keys keep the activity's
     * current values. A null bundle, as on a first launch, changes nothing.
     */
    public static void restoreState(PersonalActivity target, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("mCommunityId")) {
            target.communityId = bundle.getString("mCommunityId");
        }

        if (bundle.containsKey("mMemberId")) {
            target.userId = bundle.getString("mMemberId");
        }

        if (bundle.containsKey("mComment")) {
            target.focusComment = bundle.getParcelable("mComment");
        }
    }

    public static PersonalActivityIntentBuilder builder() {
        return new PersonalActivityIntentBuilder();
    }

    public static PersonalActivityExtras extrasOf(Bundle b) {
        return new PersonalActivityExtras(b);
    }

    /**
     * A null intent still gives a usable extras object; it wraps a null bundle, so every has*
     * method returns false and every getter returns null.
     */
    public static PersonalActivityExtras fromIntent(Intent intent) {
        return intent == null ? new PersonalActivityExtras(null) : extrasOf(intent.getExtras());
    }

    /**
     * Read-only view over launch extras that tolerates a null bundle. Each getter checks
     * isBundleNull first, so no method throws when the bundle is absent.
     */
    public static class PersonalActivityExtras {
        private Bundle bundle;

        private PersonalActivityExtras(Bundle b) {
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

        public boolean hasMemberId() {
            return !isBundleNull() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isBundleNull() ? null : bundle.getString("m_member_id");
        }

        public boolean hasComment() {
            return !isBundleNull() && bundle.containsKey("m_comment");
        }

        public Comment getComment() {
            return isBundleNull() ? null : bundle.getParcelable("m_comment");
        }

        /**
         * Copies only the keys that are present, so a launch that carries just a member id leaves
         * communityId and focusComment unchanged.
         */
        public void applyTo(PersonalActivity target) {
            if (hasCommunityId()) {
                target.communityId = getCommunityId();
            }
            if (hasMemberId()) {
                target.userId = getMemberId();
            }
            if (hasComment()) {
                target.focusComment = getComment();
            }
        }
    }

    /**
     * Collects launch arguments; a null field is left out of the extras rather than written as
     * null.
     */
    public static class PersonalActivityIntentBuilder {
        private String communityId;
        private String memberId;
        private Comment comment;
        private Bundle options;
        private int flags;
        /**
         * -1 means no custom transition for that direction; start() overrides the animation only
         * when one of the two is not -1.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private PersonalActivityIntentBuilder() {
        }

        public PersonalActivityIntentBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public PersonalActivityIntentBuilder withMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        /**
         * Builds a new Bundle on every call, so each Intent gets its own extras.
         */
        public Bundle buildExtras() {
            Bundle b = new Bundle();
            if (communityId != null) {
                b.putString("m_community_id", communityId);
            }
            if (memberId != null) {
                b.putString("m_member_id", memberId);
            }
            if (comment != null) {
                b.putParcelable("m_comment", comment);
            }
            return b;
        }

        public Intent buildIntent(Context context) {
            Intent intent = new Intent(context, PersonalActivity.class);
            intent.putExtras(buildExtras());
            // setFlags replaces all flags on the Intent; with the default of 0 no launch flags are
            // set.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the options overload of startActivity only when an options Bundle is present.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(buildIntent(context));
            } else {
                context.startActivity(buildIntent(context), options);
            }

            // overridePendingTransition exists only on Activity, so a plain Context such as an
            // application context skips it.
            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }
}
