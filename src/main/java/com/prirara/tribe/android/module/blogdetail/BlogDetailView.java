/*
 * Callbacks a blog-detail screen implements for loading state, showing the blog, image preview,
 * comment and blog actions, opening profiles and showing messages; ImageGridHolder calls
 * showImagePreview and onLikeBlog from image taps.
 */
package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.message.TextAction;
import com.prirara.tribe.android.model.conversation.Comment;

import java.util.ArrayList;

public interface BlogDetailView {

    void showLoading();

    void hideLoading();

    void onListRefreshed();

    void onLoadFinished();

    void showBlog(TextAction response);

    /**
     * index is the tapped image's position within urls; returnSource is passed through unchanged
     * from the caller.
     */
    void showImagePreview(ArrayList<String> urls, int index, final String returnSource);

    void onLikeComment(Comment comment);

    void onUnlikeComment(Comment comment);

    void onReplyComment(Comment comment);

    void openProfile(String memberId);

    void showError(String message);

    void showTip(String message);

    void onDeleteComment(Comment comment);

    void onEditComment(Comment comment);

    void onReportComment(Comment comment);

    void onLikeBlog(final String blogId, final String returnSource);

    void onUnlikeBlog(final String blogId, final String returnSource);
}
