/*
 * Contract for the presenter of a member's comment wall: it loads the wall, pages through its
 * comments and acts on single comments.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface PersonalCommentView extends BasePresenter {
    /**
     * Rows to display, built from the comments loaded so far.
     */
    List<?> getItems();

    void refresh(boolean fromStart, int totalCount);

    Blog getProfile();

    ArrayList<Comment> getComments();

    boolean hasMoreComments();

    void loadComments();

    void likeComment(Comment item);

    void unlikeComment(Comment item);

    /**
     * Returns null when no loaded comment has the id.
     */
    Comment findComment(String commentId);

    boolean isOnProfile(Comment comment);

    void deleteComment(Comment comment);
}
