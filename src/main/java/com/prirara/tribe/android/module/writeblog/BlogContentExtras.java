/*
 * Builds the launch Intent for WriteDiscussionBlogActivity from optional values that callers set
 * on a fluent Builder. toBundle copies each non-null value under its Keys constant, createIntent
 * wraps that bundle together with the builder's flags, and start launches the result. start also
 * applies a custom window transition when it can.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.writeblog.cache.Draft;

public class BlogContentExtras {
    public static class Keys {
        /**
         * These key strings are identical to those in LinkBlogExtras.Keys, so both editor screens
         * read their launch extras under the same names.
         */
        public static final String MODEL = "m_cache_model"; // Draft
        public static final String COMMUNITY_ID = "m_community_id"; // String
        public static final String BLOG = "m_blog"; // Blog
        public static final String POST_TYPE = "m_post_type"; // String
        public static final String TYPE = "m_type"; // String

        private Keys() { }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int flags;
        /**
         * -1 marks a transition animation as not set; start checks for this value.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;
        /**
         * When non-null, this is passed to startActivity as the options bundle.
         */
        private Bundle options;

        private String communityId;
        private String type;
        private Draft draft;
        private String postType;
        private Blog blog;

        private Builder() { }

        public Builder communityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder draft(Draft draft) {
            this.draft = draft;
            return this;
        }

        public Builder postType(String postType) {
            this.postType = postType;
            return this;
        }

        public Builder blog(Blog blog) {
            this.blog = blog;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            // A null field is left out of the bundle rather than stored as null, so on the
            // receiving side containsKey reports the key as absent.
            if (communityId != null) {
                bundle.putString(Keys.COMMUNITY_ID, communityId);
            }

            if (type != null) {
                bundle.putString(Keys.TYPE, type);
            }

            if (draft != null) {
                bundle.putParcelable(Keys.MODEL, draft);
            }

            if (postType != null) {
                bundle.putString(Keys.POST_TYPE, postType);
            }

            if (blog != null) {
                bundle.putParcelable(Keys.BLOG, blog);
            }

            return bundle;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, WriteDiscussionBlogActivity.class);
            intent.putExtras(toBundle());
            // setFlags replaces any flags on the Intent; the default value of 0 adds none.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Launches with the two-argument startActivity only when an options bundle exists.
            if (options == null) {
                context.startActivity(createIntent(context));
            } else {
                context.startActivity(createIntent(context), options);
            }

            // overridePendingTransition exists only on Activity, so a non-Activity context skips
            // it. If only one animation is set, the other is passed as -1 unchanged.
            if (context instanceof Activity) {
                if (enterAnim != -1 || exitAnim != -1) {
                    ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
                }
            }
        }
    }
}
