/*
 * Loads a member's wall and pages through its comments 20 at a time, keeping a flat list of every
 * comment received and a list of display rows built from them. refresh fetches the wall into
 * profile and then restarts paging from page 0 through loadComments, so profile must be set before
 * loadComments or isOnProfile is used. The page, loading, hasMore and commentLoad fields are
 * shared by the two methods so that only one page request is in flight. Like, unlike and delete
 * call the API and then post an event carrying the comment on the bus.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.blogdetail.BlogDetailItems;
import com.prirara.tribe.android.module.blogdetail.model.SearchItem;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.PersonalCommentView;
import com.prirara.tribe.android.module.blogdetail.comment.CommentEventView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import me.drakeet.multitype.Items;

public class PersonalCommentPresenter extends BasePresenter<CommentEventView> implements PersonalCommentView {
    private final String memberId;
    private final Items items = new Items();
    private Blog profile;
    private ArrayList<Comment> comments = new ArrayList();
    private boolean loading;
    private boolean hasMore;
    /**
     * -1 means no page has arrived yet; the first successful reply clears both lists and moves
     * this to 0.
     */
    private int page = -1;
    private Disposable commentLoad;

    public PersonalCommentPresenter(String memberId) {
        this.memberId = memberId;
    }

    public List<?> getItems() {
        return items;
    }

    public Blog getProfile() {
        return profile;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public boolean hasMoreComments() {
        return hasMore;
    }

    public void refresh(boolean fromStart, int totalCount) {
        // The wall request shows a progress indicator only when fromStart is true.
        api.getWall(this.getPageContext().getId(), memberId)
                .doOnNext(blog -> this.profile = blog)
                .compose(fromStart ? RxTransformers.withProgress(this.view) : RxTransformers.withoutProgress(this.view))
                .compose(bindUntilDestroy())
                .subscribe(wrapper -> {
                    // Reset before reloading; the first page's reply computes it again.
                    hasMore = true;
                    // A page still loading is dropped, so its reply cannot land as the new page 0.
                    if (commentLoad != null) commentLoad.dispose();
                    // With page back at -1, the next reply is requested as page 0 and replaces
                    // both lists instead of being appended.
                    this.page = -1;
                    this.loadComments();
                });
    }

    public void loadComments() {
        // Calls made while a page is in flight are ignored, so the same page is not requested
        // twice.
        if (!loading) {
            // Asks for page + 1, so starting from -1 the first request is for page 0.
            commentLoad = api.getComments(this.getPageContext().getId(), profile.id, page + 1, 20)
                    .doOnNext(wrapper -> {
                        // only top-level comments count towards a full page
                        int size = 0;
                        for (Comment comment : wrapper.comments) {
                            size = TextUtils.isEmpty(comment.parentId) ? size + 1 : size;
                        }
                        // Example: a reply of 20 comments where 6 are replies holds 14 top-level
                        // ones, so hasMore becomes false and paging stops.
                        this.hasMore = size >= 20;
                    })
                    .doFinally(() -> loading = false)
                    .compose(RxTransformers.withoutProgress(this.view))
                    .compose(bindUntilDestroy())
                    .subscribe(wrapper -> {
                        if (page == -1) {
                            comments.clear();
                            items.clear();
                        }
                        page++;
                        comments.addAll(wrapper.comments);
                        // Only the new page's comments are passed to buildCommentTree, so each
                        // page's rows are appended after those of earlier pages.
                        items.addAll(BlogDetailItems.buildCommentTree(profile, wrapper.comments));
                        // The closing SearchItem row is added once the last page has been read.
                        if (!hasMore) {
                            items.add(new SearchItem("留言", true));
                        }
                        this.view.notifyDataSetChanged();
                    });
            // Raised after subscribing; doFinally clears it when the request completes, fails or
            // is disposed, as refresh does.
            loading = true;
        }
    }

    public void likeComment(Comment item) {
        api.likePost(this.getPageContext().getId(), item.id)
                .doOnNext(wrapper -> {
                    // The comment is changed in doOnNext, ahead of subscribe, so the view and the
                    // bus event already see the new like state and count.
                    item.liked = true;
                    ++item.likeCount;
                })
                .compose(RxTransformers.withoutProgress(this.view))
                .compose(bindUntilDestroy())
                .subscribe(data -> {
                            this.view.handleMessage(data);
                            RxBusProvider.getBus().post(new ImageUpdateEvent(this.getPageContext().getId(), item));
                            // The reply data goes both to the view and to the page context's
                            // reputation update.
                            this.getPageContext().updateReputation(this.getPageContext().getId(), data, true);
                        }
                );
    }

    public void unlikeComment(Comment item) {
        api.unlikePost(this.getPageContext().getId(), item.id)
                .doOnNext(wrapper -> {
                    item.liked = false;
                    // Clamped at zero: a count of 0 stays 0 rather than becoming -1.
                    item.likeCount = Math.max(item.likeCount - 1, 0);
                })
                .compose(RxTransformers.withoutProgress(this.view))
                .compose(bindUntilDestroy())
                .subscribe(data -> {
                    RxBusProvider.getBus().post(new CoverEvent(this.getPageContext().getId(), item));
                });
    }

    public boolean isOnProfile(Comment comment) {
        // Reads profile, which stays null until refresh has delivered the wall.
        return TextUtils.equals(comment.blogId, profile.id);
    }

    @Override
    public Comment findComment(String commentId) {
        // Scans the flat list of all received comments, replies included, and returns the first
        // match.
        for (Comment comment : comments) {
            if (TextUtils.equals(comment.id, commentId)) {
                return comment;
            }
        }
        return null;
    }

    @Override
    public void deleteComment(Comment comment) {
        // Nothing is removed from the lists here; an ImageEvent carrying the comment is posted
        // once the server replies.
        api.deleteComment(this.getPageContext().getId(), comment.id)
                .compose(RxTransformers.withoutProgress(this.view))
                .compose(bindUntilDestroy())
                .subscribe(wrapper ->
                    RxBusProvider.getBus().post(new ImageEvent(this.getPageContext().getId(), comment))
                );
    }

}
