/*
 * Hands OnBoardingMemberFragment a community id and a list of recommended Member items. Builder
 * collects the values, toBundle writes the non-null ones as arguments, and build() attaches them
 * to a new fragment. Reader reads them back, and applyTo copies the ones present into communityId
 * and members. saveState and restoreState carry the same two fields across recreation under their
 * own keys, which differ from the argument keys.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Member;

import java.util.ArrayList;

/**
 * Bundler for {@link OnBoardingMemberFragment}.
 */
public class OnBoardingMemberFragmentBundler {
    /**
     * Creates the Bundle if null is passed and skips null fields, so their keys stay absent and
     * restoreState leaves those fields alone.
     */
    public static Bundle saveState(OnBoardingMemberFragment instance, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        if (instance.communityId != null) {
            state.putString("mCommunityId", instance.communityId);
        }

        if (instance.members != null) {
            state.putParcelableArrayList("mRecommendMembers", instance.members);
        }

        return state;
    }

    /**
     * A null state does nothing; each field changes only if its key was saved.
     */
    public static void restoreState(OnBoardingMemberFragment instance, Bundle state) {
        if (state != null) {
            if (state.containsKey("mCommunityId")) {
                instance.communityId = state.getString("mCommunityId");
            }
            if (state.containsKey("mRecommendMembers")) {
                instance.members = state.getParcelableArrayList("mRecommendMembers");
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Null gives a Reader whose isEmpty() is true, so every has check is false and every getter
     * returns null.
     */
    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * Builder for {@link OnBoardingMemberFragment}.
     */
    public static class Builder {
        private String communityId;
        private ArrayList<Member> recommendMembers;

        private Builder() {
        }

        public Builder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Builder setRecommendMembers(ArrayList<Member> recommendMembers) {
            this.recommendMembers = recommendMembers;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (communityId != null) {
                bundle.putString("m_community_id", communityId);
            }

            // An empty list is still written; only null is skipped.
            if (recommendMembers != null) {
                bundle.putParcelableArrayList("m_recommend_members", recommendMembers);
            }

            return bundle;
        }

        /**
         * The arguments are set on the new fragment before it is returned or added anywhere.
         */
        public OnBoardingMemberFragment build() {
            OnBoardingMemberFragment fragment = new OnBoardingMemberFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Reader for {@link OnBoardingMemberFragment}.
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

        public boolean hasRecommendMembers() {
            return !isEmpty() && bundle.containsKey("m_recommend_members");
        }

        public ArrayList<Member> getRecommendMembers() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_recommend_members");
        }

        /**
         * Copies only present keys; for example, a Bundle holding just m_community_id changes
         * communityId and leaves members as it was.
         */
        public void applyTo(OnBoardingMemberFragment instance) {
            if (hasCommunityId()) {
                instance.communityId = getCommunityId();
            }

            if (hasRecommendMembers()) {
                instance.members = getRecommendMembers();
            }
        }
    }
}
