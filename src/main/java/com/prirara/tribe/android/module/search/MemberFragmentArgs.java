/*
 * Moves a member fragment's community id and keyword between the fragment's fields and Bundles,
 * using two separate key sets. The builder writes launch arguments under snake_case keys, and
 * build() attaches them to a new MemberFragment. The reader later pulls those same keys back onto
 * the fragment's fields through applyTo. saveState and restoreState use a different, camel-case
 * pair of keys for the instance-state Bundle, so arguments and saved state never share keys.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;

public class MemberFragmentArgs {
    /**
     * Reuses the caller's Bundle when one is given, else creates one. Null fields are skipped, so
     * restoreState leaves the matching field untouched instead of setting it to null.
     */
    public static Bundle saveState(MemberFragment fragment, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (fragment.communityId != null) {
            outState.putString("mCommunityId", fragment.communityId);
        }
        if (fragment.keyword != null) {
            outState.putString("mKeywords", fragment.keyword);
        }
        return outState;
    }

    public static void restoreState(MemberFragment target, Bundle savedState) {
        if (savedState != null) {
            // Checking containsKey first keeps a field's current value when its key was never
            // saved.
            if (savedState.containsKey("mCommunityId")) {
                target.communityId = savedState.getString("mCommunityId");
            }
            if (savedState.containsKey("mKeywords")) {
                target.keyword = savedState.getString("mKeywords");
            }
        }
    }

    public static MemberFragmentArgsBuilder builder() {
        return new MemberFragmentArgsBuilder();
    }

    public static MemberFragmentArgsReader readArgs(Bundle bundle) {
        return new MemberFragmentArgsReader(bundle);
    }

    public static class MemberFragmentArgsBuilder {
        private String communityId;
        private String keywords;

        private MemberFragmentArgsBuilder() {
        }

        public MemberFragmentArgsBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public MemberFragmentArgsBuilder withKeywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        /**
         * Only non-null values are written; for example, withKeywords("cat") alone yields a Bundle
         * holding just m_keywords, and hasCommunityId() on it is false.
         */
        public Bundle toBundle() {
            Bundle args = new Bundle();
            if (communityId != null) {
                args.putString("m_community_id", communityId);
            }
            if (keywords != null) {
                args.putString("m_keywords", keywords);
            }
            return args;
        }

        public MemberFragment build() {
            MemberFragment fragment = new MemberFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }

    }

    public static class MemberFragmentArgsReader {
        private Bundle bundle;

        private MemberFragmentArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * A null Bundle, such as a fragment without arguments, makes every has* method return
         * false and every get* method return null rather than throw.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isEmpty() && bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return isEmpty() ? null : bundle.getString("m_community_id");
        }

        public boolean hasKeywords() {
            return !isEmpty() && bundle.containsKey("m_keywords");
        }

        public String getKeywords() {
            return isEmpty() ? null : bundle.getString("m_keywords");
        }

        /**
         * Copies only keys that are present, so values already set on the fragment, such as ones
         * from restoreState, survive when a key is absent.
         */
        public void applyTo(MemberFragment fragment) {
            if (hasCommunityId()) {
                fragment.communityId = getCommunityId();
            }
            if (hasKeywords()) {
                fragment.keyword = getKeywords();
            }
        }

    }
}
