/*
 * Moves a search result fragment's community id and keyword between its fields and Bundles.
 * builder() collects values, toBundle stores the non-null ones under snake_case keys, and build()
 * sets that Bundle as the arguments of a new SearchResultFragment. readArgs wraps a Bundle, and
 * applyTo copies present keys back onto the fragment. saveState and restoreState use separate
 * camel-case keys for instance state, so the two Bundles cannot overwrite each other's entries.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;

public class SearchResultFragmentArgs {
    /**
     * When outState is null a fresh Bundle is returned, so callers must use the return value
     * rather than assume their argument was filled.
     */
    public static Bundle saveState(SearchResultFragment fragment, Bundle outState) {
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

    /**
     * A null savedState, as on first creation, leaves both fields unchanged.
     */
    public static void restoreState(SearchResultFragment target, Bundle savedState) {
        if (savedState != null) {
            if (savedState.containsKey("mCommunityId")) {
                target.communityId = savedState.getString("mCommunityId");
            }
            if (savedState.containsKey("mKeywords")) {
                target.keyword = savedState.getString("mKeywords");
            }
        }
    }

    public static SearchResultFragmentArgsBuilder builder() {
        return new SearchResultFragmentArgsBuilder();
    }

    public static SearchResultFragmentArgsReader readArgs(Bundle bundle) {
        return new SearchResultFragmentArgsReader(bundle);
    }

    public static class SearchResultFragmentArgsBuilder {
        private String communityId;
        private String keywords;

        private SearchResultFragmentArgsBuilder() {
        }

        public SearchResultFragmentArgsBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public SearchResultFragmentArgsBuilder withKeywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        /**
         * Each call creates a new Bundle, so separate build() and toBundle() calls share no
         * Bundle.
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

        public SearchResultFragment build() {
            SearchResultFragment fragment = new SearchResultFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }

    }

    public static class SearchResultFragmentArgsReader {
        private Bundle bundle;

        private SearchResultFragmentArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        /**
         * containsKey is true even for a key stored with a null value, though toBundle never
         * stores one.
         */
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
         * Only present keys are applied, so an empty or null Bundle leaves the fragment's fields
         * as they were.
         */
        public void applyTo(SearchResultFragment fragment) {
            if (hasCommunityId()) {
                fragment.communityId = getCommunityId();
            }
            if (hasKeywords()) {
                fragment.keyword = getKeywords();
            }
        }

    }
}
