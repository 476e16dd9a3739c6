/*
 * Moves AllReplyActivity's arguments and state in and out of Android Bundles. Callers build a
 * launch Intent with AllReplyActivityBuilder, whose extras use the M_* keys, and the activity
 * reads them back through BundleReader.injectInto. Separately, toBundle and restoreFromBundle save
 * and restore the same eight fields under their own camel-case keys for instance state, so a
 * Bundle written by one path is not readable by the other. Several extras land in differently
 * named activity fields, such as the notification comment id into blogId and the reply number into
 * position.
 */
package com.prirara.tribe.android.module.blogdetail;

import app.navigation.bundle.util.ExtraHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;

import java.util.ArrayList;

public class AllReplyActivityBundler {

    /**
     * Intent extra keys written by the builder and read by BundleReader; they differ from the
     * instance-state keys used in toBundle and restoreFromBundle.
     */
    public static final String M_COMMUNITY_ID = "m_community_id";
    public static final String M_BLOG = "m_blog";
    public static final String M_NOTIFICATION_COMMENT_ID = "m_notification_comment_id";
    public static final String M_COMMENTS = "m_comments";
    public static final String M_PARENT_COMMENT = "m_parent_comment";
    public static final String M_SHOW_KEYBOARD = "m_show_keyboard";
    public static final String M_HEADER_NEED_OPEN_VIEW = "m_header_need_open_view";
    public static final String M_REPLY_NUM = "m_reply_num";

    /**
     * Writes the activity's fields into outState, creating a Bundle if none is given. Null
     * reference fields are left out rather than stored, so a later restore keeps whatever the
     * activity already holds for them; the two booleans and position are always written.
     */
    public static Bundle toBundle(AllReplyActivity activity, Bundle outState) {
        if (outState == null) outState = new Bundle();
        if (activity.communityId != null) {
            outState.putString("mCommunityId", activity.communityId);
        }
        if (activity.blog != null) {
            outState.putParcelable("mBlog", activity.blog);
        }
        if (activity.blogId != null) {
            outState.putString("mNotificationCommentId", activity.blogId);
        }
        if (activity.items != null) {
            outState.putSerializable("mComments", activity.items);
        }
        if (activity.comment != null) {
            outState.putParcelable("mParentComment", activity.comment);
        }
        // replyOnResume, reloadOnResume and position are stored under the show-keyboard,
        // header-open-view and reply-number keys respectively.
        outState.putBoolean("mShowKeyboard", activity.replyOnResume);
        outState.putBoolean("mHeaderNeedOpenView", activity.reloadOnResume);
        outState.putInt("mReplyNum", activity.position);
        return outState;
    }

    /**
     * Reverse of toBundle: a null Bundle changes nothing, each reference field is copied only when
     * its key exists, and the booleans and position fall back to the activity's current value when
     * their key is missing.
     */
    public static void restoreFromBundle(AllReplyActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        if (savedInstanceState.containsKey("mCommunityId")) {
            String communityId = savedInstanceState.getString("mCommunityId");
            activity.communityId = communityId;
        }
        if (savedInstanceState.containsKey("mBlog")) {
            Blog blog = savedInstanceState.getParcelable("mBlog");
            activity.blog = blog;
        }
        if (savedInstanceState.containsKey("mNotificationCommentId")) {
            String blogId = savedInstanceState.getString("mNotificationCommentId");
            activity.blogId = blogId;
        }
        if (savedInstanceState.containsKey("mComments")) {
            // Unchecked cast; the value is whatever ArrayList toBundle stored under this key.
            ArrayList<Object> items = (ArrayList<Object>) savedInstanceState.getSerializable("mComments");
            activity.items = items;
        }
        if (savedInstanceState.containsKey("mParentComment")) {
            Comment comment = savedInstanceState.getParcelable("mParentComment");
            activity.comment = comment;
        }
        boolean replyOnResume = savedInstanceState.getBoolean("mShowKeyboard", activity.replyOnResume);
        activity.replyOnResume = replyOnResume;
        boolean reloadOnResume = savedInstanceState.getBoolean("mHeaderNeedOpenView", activity.reloadOnResume);
        activity.reloadOnResume = reloadOnResume;
        int position = savedInstanceState.getInt("mReplyNum", activity.position);
        activity.position = position;
    }

    public static AllReplyActivityBuilder newBuilder() {
        return new AllReplyActivityBuilder();
    }

    public static BundleReader readerOf(Bundle bundle) {
        return new BundleReader(bundle);
    }

    public static BundleReader readerFromIntent(Intent intent) {
        // A null Intent yields a reader over a null Bundle, so every has-method returns false and
        // every getter returns null or the given default.
        return null == intent ? new BundleReader(null) : readerOf(intent.getExtras());
    }

    /**
     * Read-only view over a possibly null Bundle; each has-method checks for the key, and each
     * getter falls back to null or a caller-given default.
     */
    public static class BundleReader {

        private Bundle bundle;

        private BundleReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNullBundle() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isNullBundle() && bundle.containsKey(M_COMMUNITY_ID);
        }

        public String getCommunityId() {
            return isNullBundle() ? null : bundle.getString(M_COMMUNITY_ID);
        }

        public boolean hasBlog() {
            return !isNullBundle() && bundle.containsKey(M_BLOG);
        }

        public Blog getBlog() {
            return isNullBundle() ? null : bundle.getParcelable(M_BLOG);
        }

        public boolean hasNotificationCommentId() {
            return !isNullBundle() && bundle.containsKey(M_NOTIFICATION_COMMENT_ID);
        }

        public String getNotificationCommentId() {
            return isNullBundle() ? null : bundle.getString(M_NOTIFICATION_COMMENT_ID);
        }

        public boolean hasComments() {
            return !isNullBundle() && bundle.containsKey(M_COMMENTS);
        }

        public ArrayList<Object> getComments() {
            // Unlike the other getters, this checks hasComments first, then hands the raw
            // serializable, the declared generic type and the class name to ExtraHelper.get for
            // the typed result.
            return hasComments() ? ExtraHelper.get("mComments", bundle.getSerializable(M_COMMENTS), "java.util.ArrayList<java.lang.Object>", null, "AllReplyActivityBundler") : null;
        }

        public boolean hasParentComment() {
            return !isNullBundle() && bundle.containsKey(M_PARENT_COMMENT);
        }

        public Comment getParentComment() {
            return isNullBundle() ? null : bundle.getParcelable(M_PARENT_COMMENT);
        }

        public boolean hasShowKeyboard() {
            return !isNullBundle() && bundle.containsKey(M_SHOW_KEYBOARD);
        }

        public boolean getShowKeyboard(boolean defaultValue) {
            return isNullBundle() ? defaultValue : bundle.getBoolean(M_SHOW_KEYBOARD, defaultValue);
        }

        public boolean hasHeaderNeedOpenView() {
            return !isNullBundle() && bundle.containsKey(M_HEADER_NEED_OPEN_VIEW);
        }

        public boolean getHeaderNeedOpenView(boolean defaultValue) {
            return isNullBundle() ? defaultValue : bundle.getBoolean(M_HEADER_NEED_OPEN_VIEW, defaultValue);
        }

        public boolean hasReplyNum() {
            return !isNullBundle() && bundle.containsKey(M_REPLY_NUM);
        }

        public int getReplyNum(int defaultValue) {
            return isNullBundle() ? defaultValue : bundle.getInt(M_REPLY_NUM, defaultValue);
        }

        /**
         * Copies only extras that are present, so absent keys leave the activity's existing
         * values; for the primitives the current value is also the fallback passed to the getter.
         */
        public void injectInto(AllReplyActivity activity) {
            if (hasCommunityId()) {
                activity.communityId = getCommunityId();
            }
            if (hasBlog()) {
                activity.blog = getBlog();
            }
            if (hasNotificationCommentId()) {
                activity.blogId = getNotificationCommentId();
            }
            if (hasComments()) {
                activity.items = getComments();
            }
            if (hasParentComment()) {
                activity.comment = getParentComment();
            }
            if (hasShowKeyboard()) {
                activity.replyOnResume = getShowKeyboard(activity.replyOnResume);
            }
            if (hasHeaderNeedOpenView()) {
                activity.reloadOnResume = getHeaderNeedOpenView(activity.reloadOnResume);
            }
            if (hasReplyNum()) {
                activity.position = getReplyNum(activity.position);
            }
        }
    }

    /**
     * Fluent builder for the launch extras. Boolean and Integer are boxed so null can mean not
     * set, in which case the key is omitted and the reader's default applies.
     */
    public static class AllReplyActivityBuilder {

        private String communityId;
        private Blog blog;
        private String notificationCommentId;
        private ArrayList<Object> comments;
        private Comment parentComment;
        private Boolean showKeyboard;
        private Boolean headerNeedOpenView;
        private Integer replyNum;
        private Bundle activityOptions;
        private int flags;
        /**
         * -1 means no custom transition; startActivity overrides the pending transition only if at
         * least one of these differs from -1.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private AllReplyActivityBuilder() {
        }

        public AllReplyActivityBuilder withCommunityId(String value) {
            this.communityId = value;
            return this;
        }

        public AllReplyActivityBuilder withBlog(Blog value) {
            this.blog = value;
            return this;
        }

        public AllReplyActivityBuilder withNotificationCommentId(String value) {
            this.notificationCommentId = value;
            return this;
        }

        public AllReplyActivityBuilder withComments(ArrayList<Object> value) {
            this.comments = value;
            return this;
        }

        public AllReplyActivityBuilder withParentComment(Comment value) {
            this.parentComment = value;
            return this;
        }

        public AllReplyActivityBuilder withShowKeyboard(boolean value) {
            this.showKeyboard = value;
            return this;
        }

        public AllReplyActivityBuilder withHeaderNeedOpenView(boolean value) {
            this.headerNeedOpenView = value;
            return this;
        }

        public AllReplyActivityBuilder withReplyNum(int value) {
            this.replyNum = value;
            return this;
        }

        /**
         * Builds a fresh Bundle on each call and writes only fields that were set; for example
         * withReplyNum(0) writes m_reply_num as 0, while never calling it leaves the key out.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (communityId != null) {
                bundle.putString(M_COMMUNITY_ID, communityId);
            }
            if (blog != null) {
                bundle.putParcelable(M_BLOG, blog);
            }
            if (notificationCommentId != null) {
                bundle.putString(M_NOTIFICATION_COMMENT_ID, notificationCommentId);
            }
            if (comments != null) {
                bundle.putSerializable(M_COMMENTS, comments);
            }
            if (parentComment != null) {
                bundle.putParcelable(M_PARENT_COMMENT, parentComment);
            }
            if (showKeyboard != null) {
                bundle.putBoolean(M_SHOW_KEYBOARD, showKeyboard);
            }
            if (headerNeedOpenView != null) {
                bundle.putBoolean(M_HEADER_NEED_OPEN_VIEW, headerNeedOpenView);
            }
            if (replyNum != null) {
                bundle.putInt(M_REPLY_NUM, replyNum);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, AllReplyActivity.class);
            intent.putExtras(toBundle());
            // setFlags replaces any flags on the Intent with the builder's flags value, which is 0
            // unless set.
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Starts AllReplyActivity, with activityOptions when present. The transition override
         * applies only when context is an Activity, because overridePendingTransition is an
         * Activity method and takes effect right after the startActivity call.
         */
        public void startActivity(Context context) {
            if(null == activityOptions) {
                context.startActivity(toIntent(context));
            } else {
                context.startActivity(toIntent(context), activityOptions);
            }
            if(context instanceof Activity) {
                if(enterAnim != -1 || exitAnim != -1) {
                    ((Activity)context).overridePendingTransition(enterAnim, exitAnim);
                }
            }
        }
    }
}
