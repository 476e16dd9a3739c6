/*
 * Moves ChatProfileActivity's community id and conversation between its fields and bundles. Saved
 * state uses "mCommunityId" and "mConversation" through packArguments and unpackArguments. Launch
 * extras are built by ChatProfileActivityBuilder and read by ChatProfileActivityReader under
 * "m_community_id" and "m_conversation". The builder only produces a bundle or an intent and
 * leaves the launch call to the caller.
 */
package com.prirara.tribe.android.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Conversation;

/**
 * Saves, restores, reads and builds the arguments of {@link ChatProfileActivity}.
 */
public class ChatProfileActivityBundler {

    /**
     * Fills out when it is given, or a new bundle otherwise, and returns it. Null fields are
     * skipped, so they don't overwrite earlier entries in out.
     */
    public static Bundle packArguments(ChatProfileActivity activity, Bundle out) {

        final Bundle result;
        if (out == null) {
            result = new Bundle();
        } else {
            result = out;
        }

        if (activity.communityId != null) {
            result.putString("mCommunityId", activity.communityId);
        }
        if (activity.conversation != null) {
            result.putParcelable("mConversation", activity.conversation);
        }

        return result;
    }

    /**
     * A null bundle returns at once; absent keys keep the activity's current field values.
     */
    public static void unpackArguments(ChatProfileActivity activity, Bundle in) {

        if (in == null) {
            return;
        }

        if (in.containsKey("mCommunityId")) {
            activity.communityId = in.getString("mCommunityId");
        }
        if (in.containsKey("mConversation")) {
            activity.conversation = in.getParcelable("mConversation");
        }
    }

    /**
     * Creates a builder for the launch arguments of {@link ChatProfileActivity}.
     */
    public static ChatProfileActivityBuilder builder() {
        return new ChatProfileActivityBuilder();
    }

    public static ChatProfileActivityReader reader(Bundle extras) {
        return new ChatProfileActivityReader(extras);
    }

    /**
     * A null intent gives a reader over a null bundle, so every has check is false and every
     * getter returns null.
     */
    public static ChatProfileActivityReader readerFromIntent(final Intent intent) {
        return intent == null
                ? new ChatProfileActivityReader(null)
                : reader(intent.getExtras());
    }

    /**
     * Builder class that builds the launch intent with its arguments.
     *
     * @see ChatProfileActivityBundler
     */
    public static class ChatProfileActivityBuilder {
        private String communityId;
        private Conversation conversation;

        /**
         * Passed as-is to setFlags in buildIntent; the default of zero sets no launch flags.
         */
        private int flags;

        private int enterAnim = -1;
        private int exitAnim = -1;

        private ChatProfileActivityBuilder() {
        }

        public ChatProfileActivityBuilder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public ChatProfileActivityBuilder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }


        /**
         * Each call makes a new bundle that holds only the values that were set. For example, a
         * builder given only a conversation yields a one-entry bundle under "m_conversation".
         */
        public Bundle buildBundle() {
            final Bundle result = new Bundle();
            if (communityId != null) {
                result.putString("m_community_id", communityId);
            }
            if (conversation != null) {
                result.putParcelable("m_conversation", conversation);
            }
            return result;
        }

        /**
         * Builds an explicit intent for ChatProfileActivity with the built bundle as its extras;
         * the caller still has to pass it to startActivity.
         */
        public Intent buildIntent(Context context) {
            final Intent result = new Intent(context, ChatProfileActivity.class);
            result.putExtras(buildBundle());
            result.setFlags(flags);
            return result;
        }

    }

    /**
     * Retrieve the bundle arguments passed to the activity
     *
     * @see ChatProfileActivityBundler
     */
    public static class ChatProfileActivityReader {
        private Bundle bundle;

        private ChatProfileActivityReader(final Bundle bundle) {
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

        public boolean hasConversation() {
            return !isBundleNull() && bundle.containsKey("m_conversation");
        }

        public Conversation getConversation() {
            // Returns null both for a null bundle and for a missing key; hasConversation separates
            // a missing key from a stored value.
            return isBundleNull() ? null : (Conversation) bundle.getParcelable("m_conversation");
        }

        /**
         * Copies only the keys the launch bundle contains; the other fields keep their values.
         */
        public void injectInto(final ChatProfileActivity activity) {
            if (hasCommunityId()) {
                activity.communityId = getCommunityId();
            }
            if (hasConversation()) {
                activity.conversation = getConversation();
            }
        }
    }
}
