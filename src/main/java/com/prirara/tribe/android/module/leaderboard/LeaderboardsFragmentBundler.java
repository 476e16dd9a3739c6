/*
 * Follows the same pattern for the fragment, carrying both a community id and a type. toFragment
 * attaches the builder's bundle as the fragment's arguments under the m_-prefixed keys, and
 * FragmentArgsReader reads those keys. pack and unpack keep the field-named keys for saved state.
 * The type string set here decides which stat the fragment's row binders show.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;

public class LeaderboardsFragmentBundler {

    //region class LeaderboardsFragment

    public static Bundle pack(LeaderboardsFragment $, Bundle $$) {
        if ($$ == null) {
            $$ = new Bundle();
        }
        // Each field is written only when it is non-null, so unpacking this bundle leaves unset
        // fields untouched.
        if ($.communityId != null) {
            $$.putString("mCommunityId", $.communityId);
        }
        if ($.mType != null) {
            $$.putString("mType", $.mType);
        }
        return $$;
    }

    public static void unpack(LeaderboardsFragment $, Bundle $$) {
        if ($$ == null) return;
        if ($$.containsKey("mCommunityId")) {
            $.communityId = $$.getString("mCommunityId");
        }
        if ($$.containsKey("mType")) {
            $.mType = $$.getString("mType");
        }
    }

    public static FragmentArgsBuilder newBuilder() {
        return new FragmentArgsBuilder();
    }

    public static LeaderboardsFragmentBundler.FragmentArgsReader readerFrom(Bundle $) {
        return new FragmentArgsReader($);
    }

    public static class FragmentArgsBuilder {
        private String communityId;
        private String mType;

        private FragmentArgsBuilder() {
        }

        public LeaderboardsFragmentBundler.FragmentArgsBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public LeaderboardsFragmentBundler.FragmentArgsBuilder withType(String mType) {
            this.mType = mType;
            return this;
        }

        /**
         * For example, withType("7days") with no community id gives a bundle that holds only
         * m_type.
         */
        public Bundle toBundle() {
            Bundle $ = new Bundle();
            if (this.communityId != null) {
                $.putString("m_community_id", communityId);
            }
            if (this.mType != null) {
                $.putString("m_type", mType);
            }
            return $;
        }

        public LeaderboardsFragment toFragment() {
            final LeaderboardsFragment $ = new LeaderboardsFragment();
            // Arguments are set on a new fragment that has not been added yet, which
            // Fragment.setArguments requires.
            $.setArguments(this.toBundle());
            return $;
        }
    }

    public static class FragmentArgsReader {

        private FragmentArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        private Bundle bundle;

        public boolean isEmpty() {
            return this.bundle == null;
        }

        public boolean hasCommunityId() {
            return !this.isEmpty() && this.bundle.containsKey("m_community_id");
        }

        public java.lang.String getCommunityId() {
            return this.isEmpty() ? null : this.bundle.getString("m_community_id");
        }

        public boolean hasType() {
            return !this.isEmpty() && this.bundle.containsKey("m_type");
        }

        public java.lang.String getType() {
            // Returns null both for an empty reader and for a bundle without m_type.
            return this.isEmpty() ? null : this.bundle.getString("m_type");
        }

        /**
         * The two fields are copied separately; for example, a bundle with only m_type sets mType
         * and keeps the current communityId.
         */
        public void applyTo(LeaderboardsFragment $) {
            if (this.hasCommunityId()) {
                $.communityId = this.getCommunityId();
            }
            if (this.hasType()) {
                $.mType = this.getType();
            }
        }
    }

    //endregion
}
