/*
 * Copies the fragment's community id into and out of bundles. packArguments and unpackArguments
 * use the key "mCommunityId" for saved state, while ChatListFragmentReader reads launch arguments
 * under "m_community_id", so a bundle written by one side is not read by the other.
 */
package com.prirara.tribe.android.module.chat;

import android.os.Bundle;

/**
 * Saves, restores and reads the arguments of {@link ChatListFragment}.
 */
public class ChatListFragmentBundler {

    /**
     * Writes into out when it is given, otherwise into a new bundle, and returns that bundle. A
     * null communityId writes nothing, so any earlier entry in out is left as it was.
     */
    public static Bundle packArguments(ChatListFragment fragment, Bundle out) {

        final Bundle result;
        if (out == null) {
            result = new Bundle();
        } else {
            result = out;
        }

        if (fragment.communityId != null) {
            result.putString("mCommunityId", fragment.communityId);
        }

        return result;
    }

    public static void unpackArguments(ChatListFragment fragment, Bundle in) {

        // A null bundle returns at once. A missing key keeps the field's current value rather than
        // setting it to null.
        if (in == null) {
            return;
        }

        if (in.containsKey("mCommunityId")) {
            fragment.communityId = in.getString("mCommunityId");
        }
    }

    public static ChatListFragmentReader reader(Bundle extras) {
        return new ChatListFragmentReader(extras);
    }

    /**
     * Binding class to get values from a bundle.
     *
     * @see ChatListFragmentBundler
     */
    public static class ChatListFragmentReader {
        private Bundle bundle;

        private ChatListFragmentReader(final Bundle bundle) {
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
         * Copies the value only when the key exists, so an absent key leaves communityId
         * untouched.
         */
        public void injectInto(final ChatListFragment fragment) {
            if (hasCommunityId()) {
                fragment.communityId = getCommunityId();
            }
        }
    }
}
