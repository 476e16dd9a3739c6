/*
 * Moves the member screen's five arguments between ChatMemberActivity fields and bundles:
 * community id, participant list, type, conversation and select flag. packArguments and
 * unpackArguments handle saved state under camel-case keys such as "mParticipants". The builder
 * writes launch extras under snake-case keys such as "m_participants", and the reader reads those
 * same keys back and injects them. The select flag maps to "mNeedSubmit" in saved state and to
 * "m_need_submit" in launch extras.
 */
package com.prirara.tribe.android.module.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;

import java.util.ArrayList;

/**
 * Saves, restores, reads and builds the arguments of {@link ChatMemberActivity}.
 */
public class ChatMemberActivityBundler {

    /**
     * Reuses out when it is non-null, otherwise creates a new bundle. Null reference fields are
     * skipped, but selectMode is a primitive and is always written, so unpackArguments always
     * finds it in a bundle this method produced.
     */
    public static Bundle packArguments(ChatMemberActivity activity, Bundle out) {

        final Bundle result;
        if (out == null) {
            result = new Bundle();
        } else {
            result = out;
        }

        if (activity.communityId != null) {
            result.putString("mCommunityId", activity.communityId);
        }
        if (activity.members != null) {
            result.putParcelableArrayList("mParticipants", activity.members);
        }
        if (activity.mType != null) {
            result.putString("mType", activity.mType);
        }
        if (activity.conversation != null) {
            result.putParcelable("mConversation", activity.conversation);
        }
        result.putBoolean("mNeedSubmit", activity.selectMode);

        return result;
    }

    public static void unpackArguments(ChatMemberActivity activity, Bundle in) {

        if (in == null) {
            return;
        }

        if (in.containsKey("mCommunityId")) {
            activity.communityId = in.getString("mCommunityId");
        }

        if (in.containsKey("mParticipants")) {
            activity.members = in.getParcelableArrayList("mParticipants");
        }

        if (in.containsKey("mType")) {
            activity.mType = in.getString("mType");
        }

        if (in.containsKey("mConversation")) {
            activity.conversation = in.getParcelable("mConversation");
        }

        // Uses the current selectMode as the default, so a bundle without "mNeedSubmit" leaves the
        // field as it is.
        activity.selectMode = in.getBoolean("mNeedSubmit", activity.selectMode);
    }

    /**
     * Creates a builder for the launch arguments of {@link ChatMemberActivity}.
     */
    public static ChatMemberActivityBuilder builder() {
        return new ChatMemberActivityBuilder();
    }

    public static ChatMemberActivityReader reader(Bundle extras) {
        return new ChatMemberActivityReader(extras);
    }

    /**
     * A null intent yields a reader over a null bundle. Its has methods then return false and its
     * getters return null or the given default, so callers need no null check of their own.
     */
    public static ChatMemberActivityReader readerFromIntent(final Intent intent) {
        return intent == null
                ? new ChatMemberActivityReader(null)
                : reader(intent.getExtras());
    }

    /**
     * Builder class that lets you navigate to the screen and send arguments along with the intent.
     *
     * @see ChatMemberActivityBundler
     */
    public static class ChatMemberActivityBuilder {
        private String communityId;
        private ArrayList<Participant> participants;
        private String mType;
        private Conversation conversation;
        /**
         * Boxed so that null can mean "not set". buildBundle then omits "m_need_submit", the
         * reader's hasNeedSubmit returns false, and the activity keeps its own selectMode.
         */
        private Boolean needSubmit;

        private int flags;
        private Bundle startOptions;

        /**
         * -1 is the sentinel for no transition; start overrides the pending transition only when
         * either value differs from it.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private ChatMemberActivityBuilder() {
        }

        public ChatMemberActivityBuilder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public ChatMemberActivityBuilder setParticipants(ArrayList<Participant> participants) {
            this.participants = participants;
            return this;
        }

        public ChatMemberActivityBuilder setType(String type) {
            this.mType = type;
            return this;
        }

        public ChatMemberActivityBuilder setConversation(Conversation conversation) {
            this.conversation = conversation;
            return this;
        }

        public ChatMemberActivityBuilder setNeedSubmit(boolean needSubmit) {
            this.needSubmit = needSubmit;
            return this;
        }

        /**
         * Builds a fresh bundle on every call and puts in only the values that were set. For
         * example, after setCommunityId("c1") alone, the bundle holds just "m_community_id".
         */
        public Bundle buildBundle() {
            final Bundle result = new Bundle();
            if (communityId != null) {
                result.putString("m_community_id", communityId);
            }
            if (participants != null) {
                result.putParcelableArrayList("m_participants", participants);
            }
            if (mType != null) {
                result.putString("m_type", mType);
            }
            if (conversation != null) {
                result.putParcelable("m_conversation", conversation);
            }
            if (needSubmit != null) {
                result.putBoolean("m_need_submit", needSubmit);
            }
            return result;
        }

        /**
         * Targets ChatMemberActivity explicitly and copies the built bundle into the intent's
         * extras. setFlags replaces any flags on the intent with the builder's flags value.
         */
        public Intent buildIntent(Context context) {
            final Intent result = new Intent(context, ChatMemberActivity.class);
            result.putExtras(buildBundle());
            result.setFlags(flags);
            return result;
        }

        /**
         * Passes startOptions only when they are non-null. The transition override follows
         * startActivity and runs only when the context is an Activity and at least one animation
         * is not -1.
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
     * @see ChatMemberActivityBundler
     */
    public static class ChatMemberActivityReader {
        private Bundle bundle;

        private ChatMemberActivityReader(final Bundle bundle) {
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

        public boolean hasParticipants() {
            return !isBundleNull() && bundle.containsKey("m_participants");
        }

        public ArrayList<Participant> getParticipants() {
            return isBundleNull() ? null : bundle.getParcelableArrayList("m_participants");
        }

        public boolean hasType() {
            return !isBundleNull() && bundle.containsKey("m_type");
        }

        public String getType() {
            return isBundleNull() ? null : bundle.getString("m_type");
        }

        public boolean hasConversation() {
            return !isBundleNull() && bundle.containsKey("m_conversation");
        }

        public Conversation getConversation() {
            // Returns null both for a null bundle and for a missing key; isBundleNull and
            // hasConversation tell those cases apart.
            return isBundleNull() ? null : (Conversation) bundle.getParcelable("m_conversation");
        }

        public boolean hasNeedSubmit() {
            return !isBundleNull() && bundle.containsKey("m_need_submit");
        }

        /**
         * The default is returned both for a null bundle and for a missing key.
         */
        public boolean getNeedSubmit(boolean defaultValue) {
            return isBundleNull() ? defaultValue : bundle.getBoolean("m_need_submit", defaultValue);
        }

        /**
         * Copies only the keys that are present, so fields the launch omitted keep their initial
         * values. selectMode is read with its current value as the default.
         */
        public void injectInto(final ChatMemberActivity activity) {
            if (hasCommunityId()) {
                activity.communityId = getCommunityId();
            }
            if (hasParticipants()) {
                activity.members = getParticipants();
            }
            if (hasType()) {
                activity.mType = getType();
            }
            if (hasConversation()) {
                activity.conversation = getConversation();
            }
            if (hasNeedSubmit()) {
                activity.selectMode = getNeedSubmit(activity.selectMode);
            }
        }
    }
}
