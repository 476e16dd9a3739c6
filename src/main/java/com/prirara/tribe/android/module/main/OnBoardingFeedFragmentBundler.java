/*
 * Hands OnBoardingFeedFragment a community id and a list of recommended Blog posts. Builder writes
 * the values that were set into an arguments Bundle, and build() attaches it to a new fragment.
 * Reader.applyTo copies the keys that are present into communityId and feedItems. saveState and
 * restoreState keep those fields across recreation under their own keys, mCommunityId and
 * mRecommendPosts, which differ from the argument keys.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;

import java.util.ArrayList;

/**
 * Bundler for {@link OnBoardingFeedFragment}.
 */
public class OnBoardingFeedFragmentBundler {
    /**
     * Null fields are skipped, and a null state is replaced by a new Bundle, so the result is
     * never null.
     */
    public static Bundle saveState(OnBoardingFeedFragment instance, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        if (instance.communityId != null) {
            state.putString("mCommunityId", instance.communityId);
        }

        if (instance.feedItems != null) {
            state.putParcelableArrayList("mRecommendPosts", instance.feedItems);
        }

        return state;
    }

    /**
     * Overwrites a field only when its key was saved; for example, a state saved while feedItems
     * was null leaves the current list in place.
     */
    public static void restoreState(OnBoardingFeedFragment instance, Bundle state) {
        if (state != null) {
            if (state.containsKey("mCommunityId")) {
                instance.communityId = state.getString("mCommunityId");
            }
            if (state.containsKey("mRecommendPosts")) {
                instance.feedItems = state.getParcelableArrayList("mRecommendPosts");
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * Builder for {@link OnBoardingFeedFragment}.
     */
    public static class Builder {
        private String communityId;
        private ArrayList<Blog> recommendPosts;

        private Builder() {
        }

        public Builder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Builder setRecommendPosts(ArrayList<Blog> recommendPosts) {
            this.recommendPosts = recommendPosts;
            return this;
        }

        /**
         * Keys are added only for non-null values; an empty list still counts as set and is
         * written.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (communityId != null) {
                bundle.putString("m_community_id", communityId);
            }

            if (recommendPosts != null) {
                bundle.putParcelableArrayList("m_recommend_posts", recommendPosts);
            }

            return bundle;
        }

        public OnBoardingFeedFragment build() {
            OnBoardingFeedFragment fragment = new OnBoardingFeedFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Reader for {@link OnBoardingFeedFragment}.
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

        public boolean hasRecommendPosts() {
            return !isEmpty() && bundle.containsKey("m_recommend_posts");
        }

        /**
         * Returns null when the Reader is empty or no posts key exists.
         */
        public ArrayList<Blog> getRecommendPosts() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_recommend_posts");
        }

        /**
         * Only present keys are copied, so the fragment keeps its own values for anything the
         * Builder left unset.
         */
        public void applyTo(OnBoardingFeedFragment instance) {
            if (hasCommunityId()) {
                instance.communityId = getCommunityId();
            }

            if (hasRecommendPosts()) {
                instance.feedItems = getRecommendPosts();
            }
        }
    }
}
