/*
 * The discussion editor's view contract; it adds nothing to WriteBlogView.
 */
package com.prirara.tribe.android.module.writeblog.view;

public interface DiscussionBlogView extends WriteBlogView {
}
