/*
 * Moves FeedFragment's seven fields between the fragment and Bundles, using two separate key sets.
 * save and restore use camel-case saved-state keys. Builder writes snake-case argument keys and
 * can attach them to a new fragment through createFragment, and Unbundler reads the same
 * snake-case keys back. Several keys differ from FeedActivityBundler's for similarly named fields:
 * feedType goes under m_type rather than m_feed_type, and userId under m_member_id rather than
 * m_topic_id. The activity's extras and this fragment's arguments are therefore not
 * interchangeable.
 */
package com.prirara.tribe.android.module.feed;

import android.os.Bundle;

import app.navigation.bundle.util.ExtraHelper;

/**
 * Generated bundler for {@link com.prirara.tribe.android.module.feed.FeedFragment}.
 *
 */
public class FeedFragmentBundler {

    /**
     * Null fields are skipped and leave no key. A null state is replaced by a new Bundle, so
     * callers must use the returned one. Note the mappings: topic goes under mTopicId, userId
     * under mMemberId, and the leaderboard fields under mLeaderboardType and mLeaderboardTimeType.
     */
    public static Bundle save(FeedFragment target, Bundle state) {
        if (state == null)
            state = new Bundle();
        if (target.communityId != null)
            state.putString("mCommunityId", target.communityId);
        if (target.feedType != null)
            state.putSerializable("mType", target.feedType);
        if (target.topic != null)
            state.putString("mTopicId", target.topic);
        if (target.searchKeyword != null)
            state.putString("mKeywords", target.searchKeyword);
        if (target.userId != null)
            state.putString("mMemberId", target.userId);
        if (target.leaderboardCategory != null)
            state.putString("mLeaderboardType", target.leaderboardCategory);
        if (target.leaderboardPeriod != null)
            state.putString("mLeaderboardTimeType", target.leaderboardPeriod);
        return state;
    }

    /**
     * Only keys found in state are copied, so fields that were null at save time keep their
     * current values; a null state is ignored.
     */
    public static void restore(FeedFragment target, Bundle state) {
        if (state == null)
            return;
        if (state.containsKey("mCommunityId"))
            target.communityId = state.getString("mCommunityId");
        if (state.containsKey("mType"))
            target.feedType = (FeedType) state.getSerializable("mType");
        if (state.containsKey("mTopicId"))
            target.topic = state.getString("mTopicId");
        if (state.containsKey("mKeywords"))
            target.searchKeyword = state.getString("mKeywords");
        if (state.containsKey("mMemberId"))
            target.userId = state.getString("mMemberId");
        if (state.containsKey("mLeaderboardType"))
            target.leaderboardCategory = state.getString("mLeaderboardType");
        if (state.containsKey("mLeaderboardTimeType"))
            target.leaderboardPeriod = state.getString("mLeaderboardTimeType");
    }

    public static FeedFragmentBundler.Builder builder() {
        return new FeedFragmentBundler.Builder();
    }

    public static FeedFragmentBundler.Unbundler unbundle(Bundle bundle) {
        return new FeedFragmentBundler.Unbundler(bundle);
    }

    /**
     * Holds fragment argument values until build; every setter returns the same Builder for
     * chaining.
     */
    public static class Builder {
        private String communityId;
        private FeedType feedType;
        private String topic;
        private String searchKeyword;
        private String userId;
        private String leaderboardCategory;
        private String leaderboardPeriod;

        private Builder() {
        }

        public FeedFragmentBundler.Builder communityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public FeedFragmentBundler.Builder feedType(FeedType feedType) {
            this.feedType = feedType;
            return this;
        }

        public FeedFragmentBundler.Builder topic(String topic) {
            this.topic = topic;
            return this;
        }

        public FeedFragmentBundler.Builder searchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
            return this;
        }

        public FeedFragmentBundler.Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public FeedFragmentBundler.Builder leaderboardCategory(String leaderboardCategory) {
            this.leaderboardCategory = leaderboardCategory;
            return this;
        }

        public FeedFragmentBundler.Builder leaderboardPeriod(String leaderboardPeriod) {
            this.leaderboardPeriod = leaderboardPeriod;
            return this;
        }
        /**
         * Only non-null values get a key. For example, topic("t1").leaderboardPeriod("week")
         * yields a Bundle with exactly m_topic_id and m_leaderboard_time_type.
         */
        public Bundle build() {
            Bundle bundle = new Bundle();
            if (this.communityId != null)
                bundle.putString("m_community_id", communityId);
            if (this.feedType != null)
                bundle.putSerializable("m_type", feedType);
            if (this.topic != null)
                bundle.putString("m_topic_id", topic);
            if (this.searchKeyword != null)
                bundle.putString("m_keywords", searchKeyword);
            if (this.userId != null)
                bundle.putString("m_member_id", userId);
            if (this.leaderboardCategory != null)
                bundle.putString("m_leaderboard_type", leaderboardCategory);
            if (this.leaderboardPeriod != null)
                bundle.putString("m_leaderboard_time_type", leaderboardPeriod);
            return bundle;
        }

        /**
         * Builds a fresh Bundle on each call and sets it as the new fragment's arguments. Repeated
         * calls therefore give separate fragments with separate Bundles that hold the same values.
         */
        public FeedFragment createFragment() {
            FeedFragment fragment = new FeedFragment();
            fragment.setArguments(build());
            return fragment;
        }
    }
    
    /**
     * Read-only view over an argument Bundle. A null bundle makes every has method false and every
     * getter null.
     */
    public static class Unbundler {
        private Bundle bundle;

        private Unbundler(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }
        
        public boolean hasCommunityId() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return isEmpty() ? null : bundle.getString("m_community_id");
        }
        
        public boolean hasFeedType() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_type");
        }

        /**
         * Returns null without calling ExtraHelper when m_type is missing. Otherwise it passes the
         * state key mType, the raw value, the FeedType class name, null and the class name as the
         * tag to ExtraHelper.get, and returns its result.
         */
        public FeedType getFeedType() {
            return hasFeedType() ? ExtraHelper.get("mType", bundle.getSerializable("m_type"), "com.prirara.tribe.android.module.feed.FeedType", null, "FeedFragmentBundler") : null;
        }
        
        public boolean hasTopic() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_topic_id");
        }

        /**
         * Bundle.getString returns null for a missing key, so this getter alone cannot tell an
         * absent topic from a stored null; hasTopic can.
         */
        public String getTopic() {
            return isEmpty() ? null : bundle.getString("m_topic_id");
        }
        
        public boolean hasSearchKeyword() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_keywords");
        }

        public String getSearchKeyword() {
            return isEmpty() ? null : bundle.getString("m_keywords");
        }
        
        public boolean hasUserId() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_member_id");
        }

        public String getUserId() {
            return isEmpty() ? null : bundle.getString("m_member_id");
        }
        
        public boolean hasLeaderboardCategory() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_leaderboard_type");
        }

        public String getLeaderboardCategory() {
            return isEmpty() ? null : bundle.getString("m_leaderboard_type");
        }
        
        public boolean hasLeaderboardPeriod() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_leaderboard_time_type");
        }

        public String getLeaderboardPeriod() {
            return isEmpty() ? null : bundle.getString("m_leaderboard_time_type");
        }
        
        /**
         * Copies each field only when its key is present, so values already on the target survive
         * where the arguments lack a key. A present key holding null does overwrite the field with
         * null.
         */
        public void into(FeedFragment target) {
            if (hasCommunityId()) 
                target.communityId = getCommunityId();
            if (hasFeedType()) 
                target.feedType = getFeedType();
            if (hasTopic()) 
                target.topic = getTopic();
            if (hasSearchKeyword()) 
                target.searchKeyword = getSearchKeyword();
            if (hasUserId()) 
                target.userId = getUserId();
            if (hasLeaderboardCategory()) 
                target.leaderboardCategory = getLeaderboardCategory();
            if (hasLeaderboardPeriod()) 
                target.leaderboardPeriod = getLeaderboardPeriod();
        }
    }
}
