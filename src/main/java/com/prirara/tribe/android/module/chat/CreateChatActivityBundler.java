/*
 * Moves CreateChatActivity's arguments between its fields and bundles. Only the community id
 * passes through packArguments and unpackArguments, under "mCommunityId". The launch path also
 * carries an origin conversation, which the builder writes as "m_origin_conversation" and the
 * reader injects into the activity's editingChat field. start builds the intent and launches it,
 * optionally with start options and a custom transition.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Conversation;

/**
 * Saves, restores, reads and builds the arguments of {@link CreateChatActivity}.
 */
public class CreateChatActivityBundler {

    /**
     * Returns out, or a new bundle when out is null; a null communityId adds nothing. The
     * conversation being edited is not part of this saved state.
     */
    public static Bundle packArguments(CreateChatActivity activity, Bundle out) {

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

    public static void unpackArguments(CreateChatActivity activity, Bundle in) {

        if (in == null) {
            return;
        }

        // The field changes only when the key exists, so saved state without the key keeps the
        // current value.
        if (in.containsKey("mCommunityId")) {
            activity.communityId = in.getString("mCommunityId");
        }
    }

    /**
     * Creates a builder for the launch arguments of {@link CreateChatActivity}.
     */
    public static CreateChatActivityBuilder builder() {
        return new CreateChatActivityBuilder();
    }

    public static CreateChatActivityReader reader(Bundle extras) {
        return new CreateChatActivityReader(extras);
    }

    /**
     * A null intent yields a reader over a null bundle, so both has checks return false and both
     * getters return null.
     */
    public static CreateChatActivityReader readerFromIntent(final Intent intent) {
        return intent == null
                ? new CreateChatActivityReader(null)
                : reader(intent.getExtras());
    }

    /**
     * Builder class that lets you navigate to the screen and send arguments along with the intent.
     *
     * @see CreateChatActivityBundler
     */
    public static class CreateChatActivityBuilder {
        private String communityId;
        private Conversation originConversation;

        private int flags;
        private Bundle startOptions;

        /**
         * -1 means no transition override; start checks both values against it.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private CreateChatActivityBuilder() {
        }

        public CreateChatActivityBuilder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public CreateChatActivityBuilder setOriginConversation(Conversation originConversation) {
            this.originConversation = originConversation;
            return this;
        }

        /**
         * Creates a new bundle on each call holding only the non-null values, so a builder with
         * neither value set yields an empty bundle.
         */
        public Bundle buildBundle() {
            final Bundle result = new Bundle();
            if (communityId != null) {
                result.putString("m_community_id", communityId);
            }
            if (originConversation != null) {
                result.putParcelable("m_origin_conversation", originConversation);
            }
            return result;
        }

        public Intent buildIntent(Context context) {
            final Intent result = new Intent(context, CreateChatActivity.class);
            result.putExtras(buildBundle());
            result.setFlags(flags);
            return result;
        }

        /**
         * startOptions are passed only when they are non-null. overridePendingTransition is called
         * right after startActivity, only from an Activity context and only when at least one
         * animation is not -1.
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
     * @see CreateChatActivityBundler
     */
    public static class CreateChatActivityReader {
        private Bundle bundle;

        private CreateChatActivityReader(final Bundle bundle) {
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

        public boolean hasOriginConversation() {
            return !isBundleNull() && bundle.containsKey("m_origin_conversation");
        }

        public Conversation getOriginConversation() {
            // Returns null both for a null bundle and for a missing key; hasOriginConversation
            // separates a missing key from a stored value.
            return isBundleNull() ? null : (Conversation) bundle.getParcelable("m_origin_conversation");
        }

        /**
         * The launch key's name differs from the field: the origin conversation lands in
         * editingChat. Only keys that are present are copied.
         */
        public void injectInto(final CreateChatActivity activity) {
            if (hasCommunityId()) {
                activity.communityId = getCommunityId();
            }
            if (hasOriginConversation()) {
                activity.editingChat = getOriginConversation();
            }
        }
    }
}
