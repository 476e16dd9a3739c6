/*
 * Carries MainActivity's community id and the flag held in shouldShowOnBoarding, using two
 * separate sets of keys. Builder and Reader use the launch-extras keys: a caller builds the Intent
 * with builder(), and the activity copies it back with reader(...).applyTo. saveState and
 * restoreState use the instance-state keys to keep the same fields across recreation. Because the
 * key sets differ, a Reader cannot read a saved-state Bundle, and restoreState cannot read an
 * extras Bundle.
 */
package com.prirara.tribe.android.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Bundler for {@link MainActivity}.
 */
public class MainActivityBundler {
    /**
     * A null state is replaced by a new Bundle, so the result is never null; a null communityId is
     * left out, so restoreState keeps the field as it is.
     */
    public static Bundle saveState(MainActivity instance, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        if (instance.communityId != null) {
            state.putString("mCommunityId", instance.communityId);
        }

        state.putBoolean("mNewMember", instance.shouldShowOnBoarding);

        return state;
    }

    /**
     * A null state does nothing; a missing flag falls back to the field's current value, so absent
     * keys never change the activity.
     */
    public static void restoreState(MainActivity instance, Bundle state) {
        if (state != null) {
            if (state.containsKey("mCommunityId")) {
                instance.communityId = state.getString("mCommunityId");
            }
            instance.shouldShowOnBoarding = state.getBoolean("mNewMember", instance.shouldShowOnBoarding);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    public static Reader reader(Intent intent) {
        return intent == null ? new Reader(null) : reader(intent.getExtras());
    }

    /**
     * Builder for {@link MainActivity}.
     */
    public static class Builder {
        private String communityId;
        /**
         * Boxed so that null means never set; toBundle then omits the key and applyTo leaves the
         * activity's flag alone.
         */
        private Boolean newMember;

        private int flags;

        /**
         * -1 means no transition; start overrides the pending transition only for an Activity
         * context where at least one of the two differs from -1.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private Bundle activityOptions;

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

        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (communityId != null) {
                bundle.putString("m_community_id", communityId);
            }

            if (newMember != null) {
                bundle.putBoolean("m_new_member", newMember);
            }

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtras(toBundle());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (activityOptions == null) {
                context.startActivity(toIntent(context));
            } else {
                context.startActivity(toIntent(context), activityOptions);
            }

            if ((context instanceof Activity) && (enterAnim != -1 || exitAnim != -1)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    /**
     * Reader for {@link MainActivity}.
     */
    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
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

        public boolean hasNewMember() {
            return !isEmpty() && bundle.containsKey("m_new_member");
        }

        public boolean getNewMember(boolean defValue) {
            return !isEmpty() ? bundle.getBoolean("m_new_member", defValue) : defValue;
        }

        /**
         * Copies only keys present in the extras; for example, extras holding only
         * m_new_member=true set shouldShowOnBoarding to true and leave communityId as it was.
         */
        public void applyTo(MainActivity instance) {
            if (hasCommunityId()) {
                instance.communityId = getCommunityId();
            }

            if (hasNewMember()) {
                instance.shouldShowOnBoarding = getNewMember(instance.shouldShowOnBoarding);
            }
        }
    }
}
