/*
 * Keeps a blog detail screen's flat multitype item list (main rows, secondary rows, then a comment
 * tree) in step with one Blog and its loaded comments, and sends that blog's like, collect,
 * follow, feature and admin like-count calls. Each call is an Observable chain composed with
 * RxTransformers and bindUntilDestroy. Its doOnNext or zip lambda changes blog, comments or items,
 * and the subscriber then tells the view which rows changed and posts an event on the RxBus.
 * Comment paging through setRefreshing runs only after scrollTo or setBlogId has set
 * commentsLoaded; commentPage starts at -1 so the first request asks for page 0.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.event.types.ProfileEvent;
import com.prirara.tribe.android.event.types.TitleEvent;
import com.prirara.tribe.android.event.types.UserEvent;
import com.prirara.tribe.android.event.types.UserHolder;
import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.model.api.request.AdminLikeRequest;
import com.prirara.tribe.android.model.api.request.EventRequest;
import com.prirara.tribe.android.model.api.request.PostFeatureRequest;
import com.prirara.tribe.android.model.api.response.CommentListResponse;
import com.prirara.tribe.android.model.api.response.LikesResponse;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.conversation.ConversationAction;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailItems;
import com.prirara.tribe.android.module.blogdetail.comment.BlogContentView;
import com.prirara.tribe.android.module.blogdetail.presenter2.BlogCommentView;
import com.prirara.tribe.android.module.blogdetail.model.BlogBackground;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.CountItem;
import com.prirara.tribe.android.module.blogdetail.model.LikesItem;
import com.prirara.tribe.android.module.blogdetail.model.RankedItem;
import com.prirara.tribe.android.module.blogdetail.model.SearchItem;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.cache.CacheKeys;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;

public class BlogDetailPresenter2 extends BasePresenter<BlogContentView> implements BlogCommentView {

    /**
     * Adapter list handed out by getItems; the view is told about changes by index, so each
     * notification must use positions read after the matching mutation.
     */
    private final Items items = new Items();

    private Blog blog;
    /**
     * Raw loaded comments; showBlog, showComment and insertComment rebuild the comment tree rows
     * in items from this list.
     */
    private ArrayList<Comment> comments = new ArrayList();

    private boolean commentsLoaded;
    /**
     * Stays true until a page returns fewer than 20 top-level comments.
     */
    private boolean canLoadMore = true;
    /**
     * Requests use commentPage + 1 and the field only grows after a successful page, so -1 means
     * nothing loaded yet and the first fetch asks for page 0.
     */
    private int commentPage = -1;
    /**
     * Position of the count header row in items, or -1 when indexOf finds none; returned by
     * getReplyCount.
     */
    private int commentTitlePosition;

    /**
     * With a null blog, items stays empty and blog stays null until showBlog or setBlogId assigns
     * it.
     */
    public BlogDetailPresenter2(Blog blog) {
        if (blog != null) {
            this.blog = blog;
            items.addAll(BlogDetailItems.createMainItems(blog));
        }
    }

    @Override
    public void showBlog(Blog result) {
        // The likes list of the current blog is carried over onto the new result, so likes loaded
        // by a separate request survive the replacement.
        List<ConversationAction> likes = blog.likes;
        this.blog = result;
        blog.likes = likes;

        // Rebuilds the whole list from scratch, reusing the already loaded comments; no view
        // notification is sent here.
        items.clear();
        items.addAll(BlogDetailItems.createMainItems(result));
        items.addAll(BlogDetailItems.createSecondaryItems(result));
        items.addAll(BlogDetailItems.buildCommentTree(result, comments));
    }

    @Override
    public ArrayList<Comment> getComments() {
        return comments;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void scrollTo(int type) { // 获取博客评论
        // Row count before appending; the view gets it as the start of the inserted range.
        int count = items.size();
        // Zip waits for the first likes page (offset 0, size 20) and the next comments page; a
        // likes failure becomes an empty LikesResponse so comments still load, while a comments
        // failure fails the whole zip.
        Observable.zip(api.getLikes(getPageContext().getId(), blog.id, 0, 20).onErrorResumeNext(Observable.just(new LikesResponse())).compose(bindUntilDestroy()), // 获取博客点赞
                api.getComments(getPageContext().getId(), blog.id, commentPage + 1, 20).compose(bindUntilDestroy()), (result, result2) -> {
                    blog.likes = result.likes;
                    // Comments are replaced rather than appended, and secondary rows plus the tree
                    // are appended after whatever rows are already in items.
                    comments.clear();
                    comments.addAll(result2.comments);
                    updateCanLoadMore(result2);
                    items.addAll(BlogDetailItems.createSecondaryItems(blog));
                    items.addAll(BlogDetailItems.buildCommentTree(blog, result2.comments));
                    return blog;
                })
                .compose(type == 3 ? RxTransformers.forLoad(view) : RxTransformers.forAction(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> {
                    // Page advances only on success, for example from -1 to 0 after the first
                    // page.
                    commentPage++;
                    commentsLoaded = true;
                    // indexOf compares with equals, so a fresh CountItem finds the header only if
                    // CountItem equality matches it; otherwise the result is -1.
                    commentTitlePosition = items.indexOf(new CountItem());
                    // Passes the start index and the number of rows added, for example 4 and 9
                    // when the list grows from 4 to 13 rows.
                    view.updateComment(blog, type, count, items.size() - count);
                });
    }

    @Override
    public void setBlogId(String result) {
        // Loads the blog and its first likes page in parallel; a likes failure falls back to an
        // empty response and the merged blog carries whatever likes arrived.
        Observable.zip(api.getBlog(getPageContext().getId(), result).compose(bindUntilDestroy()), api.getLikes(getPageContext().getId(), result, 0, 20).onErrorResumeNext(Observable.just(new LikesResponse())).compose(bindUntilDestroy()), (result2, result3) -> {
            result2.likes = result3.likes;
            return result2;
        }).doOnNext(result4 -> {
            this.blog = result4;
            canLoadMore = true;
            commentPage = -1;

            items.clear();
            comments.clear();
            items.addAll(BlogDetailItems.createMainItems(result4));

            // Setting this here lets setRefreshing fetch page 0 right after the blog loads.
            commentsLoaded = true;
            commentTitlePosition = items.indexOf(new CountItem());
        }).compose(RxTransformers.forLoad(view)).compose(bindUntilDestroy()).subscribe(result2 -> {
            view.removeComment(result2);
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // No paging before an initial load has finished.
        if (commentsLoaded) {
            api.getComments(getPageContext().getId(), blog.id, commentPage + 1, 20).doOnNext(result -> {
                // Runs in doOnNext, before the subscriber, so hasMore already reflects this page
                // when the view is updated.
                updateCanLoadMore(result);
            }).compose(RxTransformers.forLoad(view)).compose(bindUntilDestroy()).subscribe((result) -> {
                commentPage++;

                // Sizes before and after appending go to the view, for example 30 and 35 when the
                // page adds 5 tree rows.
                int count = items.size();
                comments.addAll(result.comments);
                items.addAll(BlogDetailItems.buildCommentTree(blog, result.comments));

                view.updateLikeState(refreshing, count, items.size());
            });
        }
    }

    @Override
    public void showComment(Comment result) {
        // The new comment is appended to the end of comments, then every row is rebuilt in order:
        // main, secondary, then the comment tree.
        items.clear();
        items.addAll(BlogDetailItems.createMainItems(blog));
        items.addAll(BlogDetailItems.createSecondaryItems(blog));

        comments.add(result);
        items.addAll(BlogDetailItems.buildCommentTree(blog, comments));
    }

    @Override
    public void insertComment(Comment result) {
        // index marks the comment's own top-level row; count is the number of rows the comment
        // occupies, later subtracted from commentCount.
        int index = -1;
        int count = 0;

        // 统计该评论及其回复在列表中占用的条目数
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // A ContentItem for this comment with a null author is its top-level row, so counting
            // starts here.
            if (item instanceof ContentItem && ((ContentItem) item).model.equals(result) && ((ContentItem) item).author == null) {
                index = i;
                count++;
            } else if (index != -1) {
                count++;
                if (item instanceof RankedItem && ((RankedItem) item).model.equals(result)) {
                    count--;
                    break;
                }
            } else if (item instanceof ContentItem && ((ContentItem) item).model.equals(result) && ((ContentItem) item).author != null) {
                count++;
                break;
            }
        }

        items.clear();
        items.addAll(BlogDetailItems.createMainItems(blog));
        items.addAll(BlogDetailItems.createSecondaryItems(blog));

        // List.remove uses Comment equality and drops only the first equal entry.
        comments.remove(result);
        items.addAll(BlogDetailItems.buildCommentTree(blog, comments));

        // The comment count drops by the rows counted above, not by one.
        blog.commentCount -= count;
    }

    /**
     * Only comments with an empty parentId count, so replies in the page don't affect paging; 20
     * top-level plus 5 replies gives true, 19 plus 10 replies gives false.
     */
    private void updateCanLoadMore(CommentListResponse result) {
        int total = 0;
        for (Comment comment : result.comments) {
            if (TextUtils.isEmpty(comment.parentId)) { // 是评论
                total++;
            }
        }

        canLoadMore = total >= 20;
    }

    @Override
    public boolean hasMore() {
        return canLoadMore;
    }

    @Override
    public void likeBlog() {
        // Blog fields and the likes list change in doOnNext, before the subscriber rebuilds the
        // header row from them.
        api.likePost(getPageContext().getId(), blog.id).doOnNext(result -> {
            blog.liked = true;
            blog.likeCount += 1;
            blog.likes.add(createSelfLike());
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            // The row just before the first BlogBackground is replaced when it is a LikesItem;
            // otherwise a new header is inserted at the BlogBackground's position, pushing it down
            // one row.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof BlogBackground) {
                    int index = i - 1;
                    if (items.get(index) instanceof LikesItem) {
                        items.set(index, BlogDetailItems.createHeaderItem(blog));
                        view.notifyItemChanged(index);
                    } else {
                        items.add(index + 1, BlogDetailItems.createHeaderItem(blog));
                        view.notifyItemInserted(index + 1);
                    }

                    break;
                }
            }

            view.showLikeState();
            view.onCommentDeleted(result);
            // Broadcasts the changed blog and updates the member's reputation with the response.
            RxBusProvider.getBus().post(new UserUpdateEvent(getPageContext().getId(), blog));
            getPageContext().updateReputation(getPageContext().getId(), result, true);
        });
    }

    @Override
    public void unlikeBlog() {
        api.unlikePost(getPageContext().getId(), blog.id).doOnNext(result -> {
            blog.liked = false;
            // Clamped so the count never goes below zero.
            blog.likeCount = Math.max(blog.likeCount - 1, 0);
            // A fresh action for the current member is found in likes only if ConversationAction
            // equality matches it; when absent nothing is removed.
            ConversationAction like = createSelfLike();
            int index = blog.likes.indexOf(like);
            if (index != -1)
                blog.likes.remove(index);
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe(result -> {
            // The first LikesItem is rebuilt while likes remain and removed once likeCount reaches
            // 0, with the view notified at the same index.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof LikesItem) {
                    if (blog.likeCount != 0) {
                        items.set(i, BlogDetailItems.createHeaderItem(blog));
                        view.notifyItemChanged(i);
                    } else {
                        items.remove(i);
                        view.notifyItemRemoved(i);
                    }
                    break;
                }
            }

            view.showLikeState();
            RxBusProvider.getBus().post(new UserHolder(blog));
        });
    }

    @Override
    public void collectBlog() {
        api.postCollections(getPageContext().getId(), blog.id).doOnNext(result -> {
            blog.collected = true;
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            view.showCollectState();
            RxBusProvider.getBus().post(new UserEvent(getPageContext().getId(), blog));
        });
    }

    @Override
    public void uncollectBlog() {
        api.uncollections(getPageContext().getId(), blog.id).doOnNext(result -> {
            blog.collected = false;
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            view.showCollectState();
            RxBusProvider.getBus().post(new ProfileEvent(getPageContext().getId(), blog));
        });
    }

    @Override
    public void showMessage(int i, String value) {
        // Feature request for this blog with duration i and type value; success only shows a
        // message.
        PostFeatureRequest request = new PostFeatureRequest();
        request.duration = i;
        request.type = value;
        api.postFeature(getPageContext().getId(), blog.id, request).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            view.showMsgRes(R.string.feature_success);
        });
    }

    @Override
    public void setCount(int count) {
        // Admin call setting this post's like count; the local blog.likeCount is not changed.
        AdminLikeRequest request = new AdminLikeRequest();
        request.postId = blog.id;
        request.likeCount = count;
        api.adminLikes(getPageContext().getId(), request).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            view.showMsgRes(R.string.like_success);
        });
    }

    @Override
    public void setPosition(int position) {
        if (blog != null && !TextUtils.isEmpty(blog.id)) {
            // Stores blog id and position joined by the file separator under a per-member key, for
            // example "abc" and 12 become "abc/12" where the separator is "/".
            MagicTribeApplication.getAccountManager().putString(CacheKeys.forUser("last_viewed_position", getPageContext().getMember().id), blog.id + File.separator + position); // 这里传入的是blog.id
        }
    }

    @Override
    public int getCommentCount() {
        String value = MagicTribeApplication.getAccountManager().getString(CacheKeys.forUser("last_viewed_position", getPageContext().getMember().id));
        // Only a stored value starting with the current blog id is parsed; its second segment is
        // the saved position, and 0 is returned otherwise.
        if (!TextUtils.isEmpty(value) && value.startsWith(blog.id)) {
            return Integer.parseInt(value.split(File.separator)[1]);
        }
        return 0;
    }

    @Override
    public void showError() {
        // Follows the blog's author; doOnNext updates the author and rebuilds row 0 as the title
        // item before the view is told row 0 changed.
        Member model = blog.author;
        api.follow(getPageContext().getId(), model.id).doOnNext((result) -> {
            model.followed = true;
            model.followerCount += 1;
            items.set(0, BlogDetailItems.createTitleItem(blog));
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            view.notifyItemChanged(0);
            RxBusProvider.getBus().post(new NameEvent(getPageContext().getId(), model.id));
        });
    }

    @Override
    public void notifyChanged() {
        // Reverse of the follow path: the author is unfollowed and row 0 rebuilt from the updated
        // counts.
        Member model = blog.author;
        api.unfollow(getPageContext().getId(), model.id).doOnNext((result) -> {
            model.followed = false;
            model.followerCount -= 1;
            items.set(0, BlogDetailItems.createTitleItem(blog));
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            view.notifyItemChanged(0);
            RxBusProvider.getBus().post(new TitleEvent(getPageContext().getId(), model.id));
        });
    }

    @Override
    public void clearComments() {
        if (blog != null) {
            // Analytics event with the blog's title and id, sent only once a blog is set.
            Map<String, Object> map = new HashMap<>();
            map.put("title", blog.title);
            map.put("postId", blog.id);
            Analytics.trackWithUser("READ_POST", map, getPageContext().getMember());
        }
    }

    @Override
    public void likeComment(Comment comment) {
        // Comment likes use the same likePost endpoint as the blog, keyed by the comment id.
        api.likePost(getPageContext().getId(), comment.id).doOnNext(result -> {
            comment.liked = true;
            comment.likeCount += 1;
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            view.handleMessage(result);
            RxBusProvider.getBus().post(new ImageUpdateEvent(getPageContext().getId(), comment));
            getPageContext().updateReputation(getPageContext().getId(), result, true);
        });
    }

    @Override
    public void unlikeComment(Comment comment) {
        api.unlikePost(getPageContext().getId(), comment.id).doOnNext(result -> {
            comment.liked = false;
            comment.likeCount = Math.max(comment.likeCount - 1, 0);
        }).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe((result) -> {
            RxBusProvider.getBus().post(new CoverEvent(getPageContext().getId(), comment));
        });
    }

    @Override
    public int getReplyCount() {
        return commentTitlePosition;
    }

    @Override
    public void setCommentId(String commentId) {
        // Sends a READ event carrying the comment id; errors are ignored and the view gets no
        // feedback.
        EventRequest eventRequest = new EventRequest("READ");
        eventRequest.value = commentId;
        api.events(getPageContext().getId(), eventRequest).compose(RxTransformers.applySchedulers()).compose(RxTransformers.ignoreErrors()).compose(bindUntilDestroy()).subscribe();
    }

    @Override
    public void deleteComment(Comment comment) {
        // Only the server delete and the bus event happen here; comments and items are left
        // unchanged.
        api.deleteComment(getPageContext().getId(), comment.id).compose(RxTransformers.forAction(view)).compose(bindUntilDestroy()).subscribe(result -> {
            RxBusProvider.getBus().post(new ImageEvent(getPageContext().getId(), comment));
        });
    }

    @Override
    public Comment findComment(String commentId) {
        // Linear search of loaded comments by id; returns null when not found or nothing is
        // loaded.
        for (Comment comment : comments) {
            if (TextUtils.equals(comment.id, commentId)) {
                return comment;
            }
        }
        return null;
    }

    @Override
    public void scrollToComment() {
        // Appends a SearchItem at the end of items, flagged true when the blog has no comment
        // hint; no view notification follows.
        items.add(new SearchItem("评论", TextUtils.isEmpty(blog.commentHint)));
    }

    @NonNull
    private ConversationAction createSelfLike() {
        Member model = getPageContext().getMember();
        return new ConversationAction(model);
    }
}
