/*
 * The normal editor's view contract; it adds nothing to WriteBlogView.
 */
package com.prirara.tribe.android.module.writeblog.view;

public interface NormalBlogView extends WriteBlogView {
}
