/*
 * Declares the contract BlogDetailPresenter implements: the row list, reloading, adding and
 * removing comments in place, like, unlike and delete calls for comments, and access to the root
 * comment and blog.
 */
package com.prirara.tribe.android.module.blogdetail.presenter2;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

public interface BlogDetailView extends BasePresenter
{
    void addComment(Object comment);

    List<?> getItems();

    void reload();

    Comment getRootComment();

    Blog getBlog();

    void likeComment(Comment comment);

    void unlikeComment(Comment comment);

    void deleteComment(Comment comment);

    boolean isCommentShown(Comment comment);

    void removeComment(Comment comment);
}
