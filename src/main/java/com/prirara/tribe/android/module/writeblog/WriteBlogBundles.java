/*
 * Carries the write-blog screen's state through Bundles using two key sets: community id, type,
 * Draft, entrance string and Blog. saveToBundle and restoreFromBundle use camel-case keys such as
 * "mCacheModel" for instance state, and they also keep draftId. BlogStateReader reads the
 * snake-case keys such as "m_cache_model" that WriteNormalBlogIntents.Builder writes into launch
 * extras. The activity's entrance field is stored under "mPostType" in saved state and read from
 * "m_post_type" in extras.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.writeblog.cache.Draft;

public class WriteBlogBundles {

    /**
     * Each object field is written only when non-null. draftId is a primitive long, so it is
     * always written, even when it is 0.
     */
    public static Bundle saveToBundle(BaseWriteBlogActivity theActivity, Bundle outState) {
        Bundle bundle = outState;
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (theActivity.communityId != null) {
            bundle.putString("mCommunityId", theActivity.communityId);
        }
        if (theActivity.mType != null) {
            bundle.putString("mType", theActivity.mType);
        }
        if (theActivity.draft != null) {
            // The Draft goes in as a Parcelable, so its writeToParcel and Parcel constructor must
            // stay in step for the restore to work.
            bundle.putParcelable("mCacheModel", theActivity.draft);
        }
        if (theActivity.entrance != null) {
            bundle.putString("mPostType", theActivity.entrance);
        }
        if (theActivity.blog != null) {
            bundle.putParcelable("mBlog", theActivity.blog);
        }
        bundle.putLong("mRestoreCacheModelId", theActivity.draftId);
        return bundle;
    }

    /**
     * Any field without a matching key keeps its current value instead of being set to null.
     */
    public static void restoreFromBundle(BaseWriteBlogActivity theActivity, Bundle saveInstanceState) {
        Bundle extras = saveInstanceState;
        if (extras == null) {
            return;
        }
        if (extras.containsKey("mCommunityId")) {
            theActivity.communityId = extras.getString("mCommunityId");
        }
        if (extras.containsKey("mType")) {
            theActivity.mType = extras.getString("mType");
        }
        if (extras.containsKey("mCacheModel")) {
            theActivity.draft = extras.getParcelable("mCacheModel");
        }
        if (extras.containsKey("mPostType")) {
            theActivity.entrance = extras.getString("mPostType");
        }
        if (extras.containsKey("mBlog")) {
            theActivity.blog = extras.getParcelable("mBlog");
        }
        // Passing the current draftId as the default means a Bundle without the key leaves draftId
        // unchanged instead of resetting it to 0.
        theActivity.draftId = extras.getLong("mRestoreCacheModelId", theActivity.draftId);
    }

    public static BlogStateReader readerFrom(Bundle extras) {
        return new BlogStateReader(extras);
    }

    public static BlogStateReader readerFromIntent(Intent intent) {
        if (intent == null) {
            return new BlogStateReader(null);
        }
        return readerFrom(intent.getExtras());
    }

    public static class BlogStateReader {

        private Bundle bundle;

        private BlogStateReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Every has method returns false and every getter returns null while this is true, so a
         * missing Intent or missing extras reads as "nothing supplied".
         */
        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isBundleNull() && bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return isBundleNull() ? null : bundle.getString("m_community_id");
        }

        public boolean hasType() {
            return !isBundleNull() && bundle.containsKey("m_type");
        }

        public String getType() {
            return isBundleNull() ? null : bundle.getString("m_type");
        }

        public boolean hasCacheModel() {
            return !isBundleNull() && bundle.containsKey("m_cache_model");
        }

        /**
         * The cast assumes the extra under this key is a Draft. Any other Parcelable stored here
         * would throw ClassCastException.
         */
        public Draft getCacheModel() {
            return isBundleNull() ? null : (Draft) bundle.getParcelable("m_cache_model");
        }

        public boolean hasPostType() {
            return !isBundleNull() && bundle.containsKey("m_post_type");
        }

        public String getPostType() {
            return isBundleNull() ? null : bundle.getString("m_post_type");
        }

        public boolean hasBlog() {
            return !isBundleNull() && bundle.containsKey("m_blog");
        }

        public Blog getBlog() {
            return isBundleNull() ? null : (Blog) bundle.getParcelable("m_blog");
        }

        /**
         * Copies only the extras that are present. draftId has no extra key, so it is left as the
         * activity holds it.
         */
        public void applyTo(BaseWriteBlogActivity theActivity) {
            if (hasCommunityId()) {
                theActivity.communityId = getCommunityId();
            }
            if (hasType()) {
                theActivity.mType = getType();
            }
            if (hasCacheModel()) {
                theActivity.draft = getCacheModel();
            }
            if (hasPostType()) {
                theActivity.entrance = getPostType();
            }
            if (hasBlog()) {
                theActivity.blog = getBlog();
            }
        }
    }
}
