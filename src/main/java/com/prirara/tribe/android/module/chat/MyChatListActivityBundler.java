/*
 * Moves MyChatListActivity's one argument, the community id, between the activity field and
 * bundles. packArguments and unpackArguments use "mCommunityId" for saved state.
 * MyChatListActivityBuilder writes launch extras under "m_community_id", and
 * MyChatListActivityReader reads and injects that key, so the two paths never share a key. start
 * builds the intent and launches it, optionally with start options and a custom transition.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Saves, restores, reads and builds the arguments of {@link MyChatListActivity}.
 */
public class MyChatListActivityBundler {

    /**
     * Writes into out, or a fresh bundle when out is null, and returns it; a null id is skipped.
     */
    public static Bundle packArguments(MyChatListActivity activity, Bundle out) {

        final Bundle result;
        if (out == null) {
            result = new Bundle();
        } else {
            result = out;
        }

        if (activity.communityId != null) {
            result.putString("mCommunityId", activity.communityId);
        }

        return result;
    }

    public static void unpackArguments(MyChatListActivity activity, Bundle in) {

        // A null bundle and a missing key both leave communityId unchanged.
        if (in == null) {
            return;
        }

        if (in.containsKey("mCommunityId")) {
            activity.communityId = in.getString("mCommunityId");
        }
    }

    /**
     * Creates a builder for the launch arguments of {@link MyChatListActivity}.
     */
    public static MyChatListActivityBuilder builder() {
        return new MyChatListActivityBuilder();
    }

    public static MyChatListActivityReader reader(Bundle extras) {
        return new MyChatListActivityReader(extras);
    }

    /**
     * A null intent produces a reader over a null bundle, so hasCommunityId is false and
     * getCommunityId returns null.
     */
    public static MyChatListActivityReader readerFromIntent(final Intent intent) {
        return intent == null
                ? new MyChatListActivityReader(null)
                : reader(intent.getExtras());
    }

    /**
     * Builder class that lets you navigate to the screen and send arguments along with the intent.
     *
     * @see MyChatListActivityBundler
     */
    public static class MyChatListActivityBuilder {
        private String communityId;

        /**
         * Passed unchanged to setFlags, so the default of zero launches with no flags.
         */
        private int flags;
        private Bundle startOptions;

        /**
         * -1 means no transition; start overrides the transition only when either animation
         * differs from it.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private MyChatListActivityBuilder() {
        }

        public MyChatListActivityBuilder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        /**
         * Creates a new bundle per call, which stays empty when no community id was set.
         */
        public Bundle buildBundle() {
            final Bundle result = new Bundle();
            if (communityId != null) {
                result.putString("m_community_id", communityId);
            }
            return result;
        }

        public Intent buildIntent(Context context) {
            final Intent result = new Intent(context, MyChatListActivity.class);
            result.putExtras(buildBundle());
            result.setFlags(flags);
            return result;
        }

        /**
         * startOptions go to startActivity only when they are non-null. The transition is
         * overridden right after the launch and only from an Activity context.
         */
        public void start(Context context) {
            if (startOptions == null) {
                context.startActivity(buildIntent(context));
            } else {
                context.startActivity(buildIntent(context), startOptions);
            }

            if (context instanceof Activity) {
                if (enterAnim != -1 || exitAnim != -1) {
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }

            }
        }
    }

    /**
     * Retrieve the bundle arguments passed to the activity
     *
     * @see MyChatListActivityBundler
     */
    public static class MyChatListActivityReader {
        private Bundle bundle;

        private MyChatListActivityReader(final Bundle bundle) {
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
         * Copies the id only when the launch key exists and keeps the current value otherwise.
         */
        public void injectInto(final MyChatListActivity activity) {
            if (hasCommunityId()) {
                activity.communityId = getCommunityId();
            }
        }
    }
}
