/*
 * Declares what a blog comment screen's presenter offers: liking, collecting and reversing both
 * for the blog, inserting, liking and deleting comments, counts, scrolling, and showing results or
 * errors. It holds only signatures; each implementer decides how items and counts are kept.
 */
package com.prirara.tribe.android.module.blogdetail.presenter2;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface BlogCommentView extends BasePresenter
{
    void likeBlog();

    boolean hasMore();

    List<Object> getItems();

    void insertComment(Comment comment);

    void likeComment(Comment comment);

    void unlikeComment(Comment comment);

    void deleteComment(Comment comment);

    void unlikeBlog();

    void collectBlog();

    void setRefreshing(boolean refreshing);

    void setCommentId(String commentId);

    void setBlogId(String blogId);

    int getReplyCount();

    int getCommentCount();

    void setCount(int count);

    void scrollTo(int replyPos);

    void scrollToComment();

    /**
     * Looks a comment up by the id passed as parentId.
     */
    Comment findComment(String parentId);

    void notifyChanged();

    ArrayList<Comment> getComments();

    void setPosition(int position);

    void showError();

    void clearComments();

    void uncollectBlog();

    void showBlog(Blog blog);
    
    void showComment(Comment comment);

    /**
     * Shows a message together with a picture resource id.
     */
    void showMessage(int pictureId, String message);
}
