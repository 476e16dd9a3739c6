/*
 * Passes OnBoardingDialogFragment a community id, an admin Member, and lists of recommended Member
 * and Blog items. Builder puts the values that were set into an arguments Bundle, and build()
 * attaches that Bundle to a new fragment. The fragment copies the values back with
 * reader(bundle).applyTo, while saveState and restoreState keep the same four fields across
 * recreation under a separate set of keys. The field names differ from the keys: the admin goes
 * into member, the recommended members into members, and the recommended posts into feedItems.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Member;

import java.util.ArrayList;

/**
 * Bundler for {@link OnBoardingDialogFragment}.
 */
public class OnBoardingDialogFragmentBundler {
    /**
     * Each field is written only when non-null, so restoreState's containsKey checks leave a null
     * field as it is; a null state is replaced by a new Bundle.
     */
    public static Bundle saveState(OnBoardingDialogFragment instance, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        if (instance.communityId != null) {
            state.putString("mCommunityId", instance.communityId);
        }

        if (instance.member != null) {
            state.putParcelable("mAdmin", instance.member);
        }

        if (instance.members != null) {
            state.putParcelableArrayList("mRecommendMembers", instance.members);
        }

        if (instance.feedItems != null) {
            state.putParcelableArrayList("mRecommendPosts", instance.feedItems);
        }

        return state;
    }

    /**
     * A null state does nothing; only keys that were saved overwrite their fields, so an absent
     * key keeps the field's current value.
     */
    public static void restoreState(OnBoardingDialogFragment instance, Bundle state) {
        if (state != null) {
            if (state.containsKey("mCommunityId")) {
                instance.communityId = state.getString("mCommunityId");
            }
            if (state.containsKey("mAdmin")) {
                instance.member = (Member) state.getParcelable("mAdmin");
            }
            if (state.containsKey("mRecommendMembers")) {
                instance.members = state.getParcelableArrayList("mRecommendMembers");
            }
            if (state.containsKey("mRecommendPosts")) {
                instance.feedItems = state.getParcelableArrayList("mRecommendPosts");
            }
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Takes a Bundle such as the arguments set by build(); null gives a Reader whose isEmpty() is
     * true and whose getters all return null.
     */
    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * Builder for {@link OnBoardingDialogFragment}.
     */
    public static class Builder {
        private String communityId;
        private Member admin;
        private ArrayList<Member> recommendMembers;
        private ArrayList<Blog> recommendPosts;

        private Builder() {
        }

        public Builder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Builder setAdmin(Member admin) {
            this.admin = admin;
            return this;
        }

        public Builder setRecommendMembers(ArrayList<Member> recommendMembers) {
            this.recommendMembers = recommendMembers;
            return this;
        }

        public Builder setRecommendPosts(ArrayList<Blog> recommendPosts) {
            this.recommendPosts = recommendPosts;
            return this;
        }

        /**
         * Omits each null value, so the Reader's has checks can tell unset from set; for example,
         * setting only a community id gives a one-key Bundle, and applyTo then changes only
         * communityId.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (communityId != null) {
                bundle.putString("m_community_id", communityId);
            }

            if (admin != null) {
                bundle.putParcelable("m_admin", admin);
            }

            if (recommendMembers != null) {
                bundle.putParcelableArrayList("m_recommend_members", recommendMembers);
            }

            if (recommendPosts != null) {
                bundle.putParcelableArrayList("m_recommend_posts", recommendPosts);
            }

            return bundle;
        }

        /**
         * Arguments are attached to the newly created fragment before it is returned, which is
         * before any transaction can add it, as setArguments requires.
         */
        public OnBoardingDialogFragment build() {
            OnBoardingDialogFragment fragment = new OnBoardingDialogFragment();
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Reader for {@link OnBoardingDialogFragment}.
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

        public boolean hasAdmin() {
            return !isEmpty() && bundle.containsKey("m_admin");
        }

        /**
         * Returns null both for an empty Reader and for a missing key, which is why applyTo checks
         * hasAdmin first instead of assigning the result directly.
         */
        public Member getAdmin() {
            return isEmpty() ? null : (Member) bundle.getParcelable("m_admin");
        }

        public boolean hasRecommendMembers() {
            return !isEmpty() && bundle.containsKey("m_recommend_members");
        }

        public ArrayList<Member> getRecommendMembers() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_recommend_members");
        }

        public boolean hasRecommendPosts() {
            return !isEmpty() && bundle.containsKey("m_recommend_posts");
        }

        public ArrayList<Blog> getRecommendPosts() {
            return isEmpty() ? null : bundle.getParcelableArrayList("m_recommend_posts");
        }

        /**
         * Each field is overwritten only when its key exists, so the fragment's own values survive
         * for anything the Builder left unset.
         */
        public void applyTo(OnBoardingDialogFragment instance) {
            if (hasCommunityId()) {
                instance.communityId = getCommunityId();
            }

            if (hasAdmin()) {
                instance.member = getAdmin();
            }

            if (hasRecommendMembers()) {
                instance.members = getRecommendMembers();
            }

            if (hasRecommendPosts()) {
                instance.feedItems = getRecommendPosts();
            }
        }
    }
}
