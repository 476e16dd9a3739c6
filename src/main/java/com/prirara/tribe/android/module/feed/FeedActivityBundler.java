/*
 * Moves FeedActivity's five fields between the activity and Bundles, using two separate key sets.
 * save and restore copy the fields into and out of a saved-state Bundle under camel-case keys such
 * as mCommunityId. Builder writes launch extras under snake-case keys such as m_community_id, and
 * Unbundler reads those same snake-case keys back, one field at a time or all at once through
 * into. A Bundle written by save therefore cannot be read by Unbundler, and a Bundle from Builder
 * cannot be read by restore.
 */
package com.prirara.tribe.android.module.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.navigation.bundle.util.ExtraHelper;

/**
 * Generated bundler for {@link com.prirara.tribe.android.module.feed.FeedActivity}.
 *
 */
public class FeedActivityBundler {
    /**
     * Passed to ExtraHelper.get by Unbundler.getFeedType as its last argument.
     */
    private static final String ANDROID_LOG_TAG = "FeedActivityBundler";

    /**
     * Null fields are skipped and leave no key. When state is null a fresh Bundle is made, so
     * callers must keep the returned Bundle rather than the one they passed. userId is stored
     * under mTopicId.
     */
    public static Bundle save(FeedActivity target, Bundle state) {
        if (state == null)
            state = new Bundle();
        if (target.communityId != null)
            state.putString("mCommunityId", target.communityId);
        if (target.feedType != null)
            state.putSerializable("mFeedType", target.feedType);
        if (target.mTitle != null)
            state.putString("mTitle", target.mTitle);
        if (target.userId != null)
            state.putString("mTopicId", target.userId);
        if (target.keyword != null)
            state.putString("mKeywords", target.keyword);
        return state;
    }

    /**
     * Only keys present in state are copied. A field that was null at save time has no key, so the
     * target keeps whatever value it already holds; a null state changes nothing.
     */
    public static void restore(FeedActivity target, Bundle state) {
        if (state == null)
            return;
        if (state.containsKey("mCommunityId"))
            target.communityId = state.getString("mCommunityId");
        if (state.containsKey("mFeedType"))
            target.feedType = (FeedType) state.getSerializable("mFeedType");
        if (state.containsKey("mTitle"))
            target.mTitle = state.getString("mTitle");
        if (state.containsKey("mTopicId"))
            target.userId = state.getString("mTopicId");
        if (state.containsKey("mKeywords"))
            target.keyword = state.getString("mKeywords");
    }

    public static FeedActivityBundler.Builder builder() {
        return new FeedActivityBundler.Builder();
    }

    public static FeedActivityBundler.Unbundler unbundle(Bundle bundle) {
        return new FeedActivityBundler.Unbundler(bundle);
    }

    /**
     * A null intent, or one whose getExtras returns null, yields an Unbundler over a null bundle,
     * whose has methods all return false and whose getters return null.
     */
    public static FeedActivityBundler.Unbundler unbundle(Intent intent) {
        if (intent == null)
            return new FeedActivityBundler.Unbundler(null);
        else
            return unbundle(intent.getExtras());
    }

    /**
     * Collects launch values through chained setters, and build copies only the non-null ones into
     * a new Bundle. For example, builder().communityId("c1").feedType(FeedType.SEARCH).build()
     * holds exactly two keys, m_community_id and m_feed_type.
     */
    public static class Builder {
        /**
         * When non-null, start passes this as the second argument to startActivity; when null it
         * uses the one-argument overload.
         */
        private Bundle options;

        /**
         * Applied by createIntent with setFlags; the default 0 means no flags.
         */
        private int flags;
        
        /**
         * -1 means unset; start overrides the transition only when this or exitAnim differs from
         * -1.
         */
        private int enterAnim = -1;
        
        private int exitAnim = -1;
        private String communityId;
        private FeedType feedType;
        private String mTitle;
        private String userId;
        private String keyword;

        private Builder() {
        }

        public FeedActivityBundler.Builder communityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public FeedActivityBundler.Builder feedType(FeedType feedType) {
            this.feedType = feedType;
            return this;
        }

        public FeedActivityBundler.Builder title(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        public FeedActivityBundler.Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            if (this.communityId != null)
                bundle.putString("m_community_id", communityId);
            if (this.feedType != null)
                bundle.putSerializable("m_feed_type", feedType);
            if (this.mTitle != null)
                bundle.putString("m_title", mTitle);
            if (this.userId != null)
                bundle.putString("m_topic_id", userId);
            if (this.keyword != null)
                bundle.putString("m_keywords", keyword);
            return bundle;
        }

        /**
         * Builds an explicit intent for FeedActivity. setFlags replaces rather than adds, so flags
         * becomes the intent's whole flag set.
         */
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, FeedActivity.class);
            intent.putExtras(build());
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            if (options == null)
                context.startActivity(createIntent(context));
            else
                context.startActivity(createIntent(context), options);
            // overridePendingTransition acts on the start just requested, so it has to follow
            // startActivity. It runs only for an Activity context with at least one animation
            // other than -1, and the unset one is still passed as -1.
            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1))
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }

    }
    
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
            
            return bundle.containsKey("m_feed_type");
        }

        /**
         * Unlike the String getters, this one checks for the key first, so a missing m_feed_type
         * returns null without calling ExtraHelper. Otherwise the raw value is handed to
         * ExtraHelper.get together with the field's state key, the expected class name, null and
         * the log tag, and its result is returned.
         */
        public FeedType getFeedType() {
            return hasFeedType() ? ExtraHelper.get("mFeedType", bundle.getSerializable("m_feed_type"), "com.prirara.tribe.android.module.feed.FeedType", null, ANDROID_LOG_TAG) : null;
        }
        
        public boolean hasTitle() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_title");
        }

        public String getTitle() {
            return isEmpty() ? null : bundle.getString("m_title");
        }
        
        public boolean hasUserId() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_topic_id");
        }

        public String getUserId() {
            return isEmpty() ? null : bundle.getString("m_topic_id");
        }
        
        public boolean hasKeyword() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_keywords");
        }

        public String getKeyword() {
            return isEmpty() ? null : bundle.getString("m_keywords");
        }

        /**
         * Overwrites only the fields whose key is present. A key that is present but holds null
         * therefore sets the field to null, while a missing key leaves the field as it is.
         */
        public void into(FeedActivity target) {
            if (hasCommunityId()) 
                target.communityId = getCommunityId();
            if (hasFeedType()) 
                target.feedType = getFeedType();
            if (hasTitle()) 
                target.mTitle = getTitle();
            if (hasUserId()) 
                target.userId = getUserId();
            if (hasKeyword()) 
                target.keyword = getKeyword();
        }
    }
}
