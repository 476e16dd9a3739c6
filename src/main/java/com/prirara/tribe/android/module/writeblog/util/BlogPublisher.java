/*
 * Opens the editor screen that matches a post type, in create or edit mode. Every method switches
 * on postType. "Blog" goes to the normal-blog writer, "Link" to the draft writer, and "Discussion"
 * to the blog-content screen, each started from the activity with its page-context id. The methods
 * differ only in the mode string and in what they attach: nothing, a Draft, or a published Blog.
 */
package com.prirara.tribe.android.module.writeblog.util;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.writeblog.cache.Draft;

import app.navigation.ScreenBinder;

public class BlogPublisher {

    // for create
    public static void publish(@NonNull MagicTribeActivity activity, String postType) {
        // Unknown post types start nothing. postType must not be null, because switching on a null
        // String throws NullPointerException.
        switch (postType) {
            case "Blog":
                ScreenBinder
                        .writeNormalBlogBuilder(activity.getPageContext().getId(), "create", postType)
                        .start(activity);
                break;

            case "Link":
                ScreenBinder
                        .writeDraftBuilder(activity.getPageContext().getId(), "create", postType)
                        .start(activity);
                break;

            case "Discussion":
                ScreenBinder
                        .blogContentBuilder(activity.getPageContext().getId(), "create", postType)
                        .start(activity);
                break;
        }
    }

    // for create from draft
    public static void editPost(@NonNull MagicTribeActivity activity, String postType, Draft draft) {
        // Preloads the draft but uses mode "create"; editDraft passes the same draft with "edit".
        switch (postType) {
            case "Blog":
                // The normal-blog builder takes a draft through withCacheModel, while the other
                // two builders take it through draft().
                ScreenBinder
                        .writeNormalBlogBuilder(activity.getPageContext().getId(), "create", postType)
                        .withCacheModel(draft)
                        .start(activity);
                break;

            case "Link":
                ScreenBinder
                        .writeDraftBuilder(activity.getPageContext().getId(), "create", postType)
                        .draft(draft)
                        .start(activity);
                break;

            case "Discussion":
                ScreenBinder
                        .blogContentBuilder(activity.getPageContext().getId(), "create", postType)
                        .draft(draft)
                        .start(activity);
                break;
        }
    }

    // for edit
    public static void editPost(@NonNull MagicTribeActivity activity, String postType, @NonNull Blog blog) {
        // This overload is chosen over the Draft one by the static type of the third argument. It
        // opens a published Blog in "edit" mode, using withBlog for the Blog screen and blog() for
        // the others.
        switch (postType) {
            case "Blog":
                ScreenBinder
                        .writeNormalBlogBuilder(activity.getPageContext().getId(), "edit", postType)
                        .withBlog(blog)
                        .start(activity);
                break;

            case "Link":
                ScreenBinder
                        .writeDraftBuilder(activity.getPageContext().getId(), "edit", postType)
                        .blog(blog)
                        .start(activity);
                break;

            case "Discussion":
                ScreenBinder
                        .blogContentBuilder(activity.getPageContext().getId(), "edit", postType)
                        .blog(blog)
                        .start(activity);
                break;
        }
    }

    // for edit draft
    public static void editDraft(@NonNull MagicTribeActivity activity, String postType, @NonNull Draft draft) {
        // Same targets and draft hand-off as the Draft overload of editPost, but with mode "edit".
        switch (postType) {
            case "Blog":
                ScreenBinder
                        .writeNormalBlogBuilder(activity.getPageContext().getId(), "edit", postType)
                        .withCacheModel(draft)
                        .start(activity);
                break;

            case "Link":
                ScreenBinder
                        .writeDraftBuilder(activity.getPageContext().getId(), "edit", postType)
                        .draft(draft)
                        .start(activity);
                break;

            case "Discussion":
                ScreenBinder
                        .blogContentBuilder(activity.getPageContext().getId(), "edit", postType)
                        .draft(draft)
                        .start(activity);
                break;
        }
    }

}
