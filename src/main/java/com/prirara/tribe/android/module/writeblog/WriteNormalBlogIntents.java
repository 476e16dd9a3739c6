/*
 * Builds the launch Intent for WriteNormalBlogActivity from optional community id, type, Draft,
 * post type and Blog values. Each Builder setter returns the builder so calls can be chained.
 * toBundle writes each non-null value under the snake-case keys that
 * WriteBlogBundles.BlogStateReader reads. toIntent wraps that Bundle in an explicit Intent, and
 * start launches it with optional transition options and animations.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.writeblog.cache.Draft;

public class WriteNormalBlogIntents {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private int flags;

        private Bundle transitionOptions;

        private String communityId;

        private String mType;

        private Draft cacheModel;

        private String postType;

        private Blog blog;

        /**
         * -1 means no custom animation. start checks both fields against it before overriding the
         * transition.
         */
        private int enterAnim = -1;

        private int exitAnim = -1;

        private Builder() {
        }

        public Builder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Builder withType(String type) {
            this.mType = type;
            return this;
        }

        public Builder withCacheModel(Draft cacheModel) {
            this.cacheModel = cacheModel;
            return this;
        }

        public Builder withPostType(String postType) {
            this.postType = postType;
            return this;
        }

        public Builder withBlog(Blog blog) {
            this.blog = blog;
            return this;
        }

        /**
         * A null value leaves its key out entirely, so the reader's has method returns false and
         * the target keeps its own value. Passing null to a setter therefore drops a value set
         * earlier.
         */
        public Bundle toBundle() {
            Bundle extras = new Bundle();
            if (communityId != null) {
                extras.putString("m_community_id", communityId);
            }
            if (mType != null) {
                extras.putString("m_type", mType);
            }
            if (cacheModel != null) {
                // Parcelable extras are flattened through Draft.writeToParcel whenever the Bundle
                // is parceled.
                extras.putParcelable("m_cache_model", cacheModel);
            }
            if (postType != null) {
                extras.putString("m_post_type", postType);
            }
            if (blog != null) {
                extras.putParcelable("m_blog", blog);
            }
            return extras;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, WriteNormalBlogActivity.class);
            Bundle extras = toBundle();
            intent.putExtras(extras);
            // setFlags replaces, rather than adds to, the Intent's flags.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            Intent intent = toIntent(context);
            // The two-argument startActivity is used only when transition options exist.
            if (transitionOptions == null) {
                context.startActivity(intent);
            } else {
                context.startActivity(intent, transitionOptions);
            }
            // The animation override applies only to an Activity context, and only when an id
            // other than -1 was set.
            if (context instanceof Activity) {
                if (enterAnim != -1 || exitAnim != -1) {
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }
            }
        }
    }
}
