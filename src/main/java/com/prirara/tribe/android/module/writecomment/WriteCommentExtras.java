/*
 * Moves WriteCommentFragment's four values through Bundles under one set of keys. Builder puts
 * them into the arguments of a new fragment, and Reader copies them from a bundle onto the
 * fragment's fields. saveState and restoreState reuse the same keys for instance state. Blog and
 * Comment travel as Parcelables and the other two as strings.
 */
package com.prirara.tribe.android.module.writecomment;

import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;

/**
 * Arguments of WriteCommentFragment: the community, the post, the comment replied to and an image
 * to start with.
 */
public class WriteCommentExtras {
    /**
     * Arguments and saved state use the same keys, so one Reader serves both.
     */
    public static class Keys {
        public static final String COMMUNITY_ID = "m_community_id"; // String
        public static final String BLOG = "m_blog"; // Blog
        public static final String COMMENT = "m_comment"; // Comment
        public static final String IMAGE = "m_image"; // String
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * Writes every value, nulls included; outState must not be null.
     */
    public static Bundle saveState(WriteCommentFragment target, Bundle outState) {
        outState.putString(Keys.COMMUNITY_ID, target.communityId);
        outState.putParcelable(Keys.BLOG, target.blog);
        outState.putParcelable(Keys.COMMENT, target.comment);
        outState.putString(Keys.IMAGE, target.image);
        return outState;
    }

    /**
     * A null state means there is nothing to restore, and the fields keep their current values.
     */
    public static void restoreState(WriteCommentFragment target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            new Reader(savedInstanceState).applyTo(target);
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();

        public Builder withCommunityId(String communityId) {
            bundle.putString(Keys.COMMUNITY_ID, communityId);
            return this;
        }

        public Builder withBlog(Blog blog) {
            bundle.putParcelable(Keys.BLOG, blog);
            return this;
        }

        public Builder withComment(Comment comment) {
            bundle.putParcelable(Keys.COMMENT, comment);
            return this;
        }

        public Builder withImage(String image) {
            bundle.putString(Keys.IMAGE, image);
            return this;
        }

        /**
         * The arguments are this builder's own bundle, so build once and make no further with
         * calls on the same builder.
         */
        public WriteCommentFragment build() {
            WriteCommentFragment fragment = new WriteCommentFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static class Reader {
        private final Bundle bundle;

        Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * A null bundle or one with no keys counts as empty; check this before applyTo, which
         * reads the bundle directly.
         */
        public boolean isEmpty() {
            return bundle == null || bundle.isEmpty();
        }

        /**
         * Every field is overwritten, so a missing key sets that field to null.
         */
        public void applyTo(WriteCommentFragment target) {
            target.communityId = bundle.getString(Keys.COMMUNITY_ID);
            target.blog = bundle.getParcelable(Keys.BLOG);
            target.comment = bundle.getParcelable(Keys.COMMENT);
            target.image = bundle.getString(Keys.IMAGE);
        }
    }
}
