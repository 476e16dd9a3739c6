/*
 * Builds and keeps the flat row list a blog detail screen renders, and runs the network calls for
 * one comment thread. reload clears the rows and adds the blog unless its type is Wall. It then
 * either lays out the given comments or fetches the thread and the blog from commentId. Each
 * comment yields a ContentItem and RankedItem pair, a ReplyCount row follows the first pair, and a
 * SearchItem closes the list when replies exist. addComment and removeComment edit the rows and
 * comments together and find rows through replyCountIndex.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import android.text.TextUtils;

import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailItems;
import com.prirara.tribe.android.module.blogdetail.comment.CommentEventView;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.RankedItem;
import com.prirara.tribe.android.module.blogdetail.model.ReplyCount;
import com.prirara.tribe.android.module.blogdetail.model.SearchItem;
import com.prirara.tribe.android.module.blogdetail.presenter2.BlogDetailView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.List;

import me.drakeet.multitype.Items;

public class BlogDetailPresenter extends BasePresenter<CommentEventView> implements BlogDetailView
{
    /**
     * Rows given to the view by getItems; each edit here is followed by view.notifyDataSetChanged.
     */
    private final Items            adapter = new Items();
    private          List<Object>  comments;
    private          Blog blog;
    private          Comment       rootComment;
    private          String        commentId;
    private          int           commentPosition;
    /**
     * Index of the ReplyCount row, set by buildCommentItems and read by addComment and
     * removeComment; it is 0 until rows are built.
     */
    int           replyCountIndex;

    public BlogDetailPresenter(Blog blog, List<Object> comments, Comment rootComment, String
            commentId, int commentPosition)
    {
        this.blog = blog;
        this.rootComment = rootComment;
        this.comments = comments;
        this.commentId = commentId;
        this.commentPosition = commentPosition;
    }

    /**
     * Appends a reply to comments and to the rows. An entry that makes comments size 2 is the
     * first reply, so it is marked pinned.
     */
    @Override
    public void addComment(Object comment)
    {
        if (comments != null)
        {
            this.comments.add(comment);
            ContentItem item = (ContentItem) comment;
            RankedItem contextDate = new RankedItem(item.model, item.author, item.hidden);
            if (comments.size() == 2)
            {
                item.pinned = true;
            }
            // keep the trailing section item at the end of the list
            boolean needSearch = false;
            Object search = adapter.get(adapter.size() - 1);
            if (search instanceof SearchItem)
            {
                adapter.remove(adapter.size() - 1);
                needSearch = true;
            }
            adapter.add(comment);
            adapter.add(contextDate);
            if (needSearch)
            {
                adapter.add(new SearchItem("评论", true));
            }
            // The ReplyCount is the same instance held in the rows, so raising replyNum updates
            // the shown row.
            Object replyCount = adapter.get(replyCountIndex);
            if (replyCount instanceof ReplyCount)
            {
                ReplyCount target = (ReplyCount) replyCount;
                target.replyNum += 1;
            }
            view.notifyDataSetChanged();
        }
    }

    /**
     * Drops the reply whose model equals the comment, from comments and from the rows. The loop
     * starts at 1, so entry 0 is never matched. Removing the first reply pins the next one, if
     * any.
     */
    @Override
    public void removeComment(final Comment comment)
    {
        if (comments != null)
        {
            for (int i = 1; i < comments.size(); i++)
            {
                ContentItem item = (ContentItem) comments.get(i);
                if (comment.equals(item.model))
                {
                    if (i == 1 && comments.size() > 2)
                    {
                        ContentItem nextItem = (ContentItem) comments.get(2);
                        nextItem.pinned = true;
                    }
                    comments.remove(i);
                    // every reply occupies two rows after the reply count row
                    if (adapter.size() > replyCountIndex + i * 2)
                    {
                        // Reply i has its RankedItem at replyCountIndex + 2i and its ContentItem
                        // just before it; with replyCountIndex 3 and i = 2 these are rows 7 and 6.
                        // The higher row is removed first so the lower one does not shift.
                        adapter.remove(replyCountIndex + i * 2);
                        adapter.remove(replyCountIndex + i * 2 - 1);
                    }
                }
            }
            Object replyCount = adapter.get(replyCountIndex);
            if (replyCount instanceof ReplyCount)
            {
                ReplyCount target = (ReplyCount) replyCount;
                // Lowered by one per call, never below zero.
                if (target.replyNum > 0)
                {
                    target.replyNum -= 1;
                }
            }
            view.notifyDataSetChanged();
        }
    }

    @Override
    public List<?> getItems()
    {
        return adapter;
    }

    /**
     * Rebuilds all rows. With comments given, it lays them out and refetches the replies when
     * commentPosition is past the last entry; for example, 4 entries and commentPosition 6 trigger
     * loadReplies. With no comments but a commentId, it fetches the thread and the blog. With
     * neither, only the blog row can remain.
     */
    @Override
    public void reload()
    {
        adapter.clear();
        if (!"Wall".equals(blog.type))
        {
            adapter.add(blog);
        }
        if (comments != null)
        {
            buildCommentItems();
            if (commentPosition > comments.size() - 1)
            {
                loadReplies();
            }
        }
        else if (commentId != null)
        {
            loadCommentsAndBlog();
        }
    }

    /**
     * True when the comment's parent is the root comment or the model of any ContentItem row;
     * TextUtils.equals counts two nulls as equal.
     */
    @Override
    public boolean isCommentShown(Comment comment)
    {
        if (rootComment != null && TextUtils.equals(comment.parentId,
                rootComment.id))
        {
            return true;
        }
        for (Object item : adapter)
        {
            if (item instanceof ContentItem && TextUtils.equals(comment.parentId, ((ContentItem)
                    item).model.id))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public Comment getRootComment()
    {
        return rootComment;
    }

    @Override
    public Blog getBlog()
    {
        return blog;
    }

    /**
     * liked and likeCount change in doOnNext once the request emits, ahead of handleError and
     * subscribe. On success the server message is shown, an ImageUpdateEvent is posted on the bus,
     * and the page context updates reputation from the response.
     */
    @Override
    public void likeComment(Comment comment)
    {
        api.likePost(getPageContext().getId(), comment.id)
                .doOnNext(response -> {
                    comment.liked = true;
                    comment.likeCount += 1;
                })
                .compose(RxTransformers.handleError(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    view.handleMessage(response);
                    RxBusProvider.getBus().post(new ImageUpdateEvent(getPageContext().getId(),
                            comment));
                    getPageContext().updateReputation(getPageContext().getId(), response, true);
                });
    }

    /**
     * Clears liked and lowers likeCount, clamped at 0, then posts a CoverEvent. Unlike
     * likeComment, no message or reputation update follows.
     */
    @Override
    public void unlikeComment(Comment comment)
    {
        api.unlikePost(getPageContext().getId(), comment.id)
                .doOnNext(response -> {
                    comment.liked = false;
                    comment.likeCount = Math.max(comment.likeCount - 1, 0);
                })
                .compose(RxTransformers.handleError(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    RxBusProvider.getBus().post(new CoverEvent(getPageContext().getId(), comment));
                });
    }

    /**
     * Posts an ImageEvent once the server deletes the comment; the rows here are left to
     * removeComment.
     */
    @Override
    public void deleteComment(Comment comment)
    {
        api.deleteComment(getPageContext().getId(), comment.id)
                .compose(RxTransformers.handleError(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    RxBusProvider.getBus().post(new ImageEvent(getPageContext().getId(), comment));
                });
    }

    /**
     * Appends a pair for each entry after whatever reload already added, with the ReplyCount row
     * after the first pair. With a blog row and 3 entries, the layout is blog 0, first pair 1-2,
     * ReplyCount 3, replies 4-7, SearchItem 8. The SearchItem needs at least one reply.
     */
    private void buildCommentItems()
    {
        for (int i = 0; i < comments.size(); i++)
        {
            ContentItem item = (ContentItem) comments.get(i);
            RankedItem contextDate = new RankedItem(item.model, item.author, item.hidden);
            adapter.add(item);
            adapter.add(contextDate);
            if (i == 0)
            {
                // The count row starts from commentPosition, not from the entry count.
                adapter.add(new ReplyCount(commentPosition));
                replyCountIndex = adapter.size() - 1;
            }
        }
        if (comments.size() > 1)
        {
            adapter.add(new SearchItem("评论", true));
        }
        view.notifyDataSetChanged();
    }

    /**
     * zip emits only after both the thread around commentId and the blog arrive, swapping in the
     * fetched blog and passing the comments on; handleLoading drives the view's loading state.
     */
    private void loadCommentsAndBlog()
    {
        Observable.zip(api.GetContextComments(getPageContext().getId(), blog.id, commentId).compose
                        (bindUntilDestroy()), api.getBlog
                        (getPageContext().getId(), blog.id)
                        .compose(bindUntilDestroy()),
                (comments, blog) -> {
                    this.blog = blog;
                    return comments;
                })
                .compose(RxTransformers.handleLoading(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    // the root comment is the one without a parent
                    for (Comment comment : response.comments)
                    {
                        if (comment.parentId == null)
                        {
                            rootComment = comment;
                            break;
                        }
                    }
                    // Rows are built only when a root comment is known, either found above or
                    // given to the constructor.
                    if (rootComment != null)
                    {
                        comments = BlogDetailItems.buildReplyTree(response.comments, rootComment,
                                blog.author.id);
                        buildCommentItems();
                    }
                });
    }

    /**
     * Refetches the thread under rootComment, rebuilds comments, clamps commentPosition to the
     * last index and reloads. The clamp ends the cycle, since reload calls back here only when the
     * position exceeds the last index; an empty result sets the position to -1, which does not
     * exceed -1.
     */
    private void loadReplies()
    {
        api.GetContextComments(getPageContext().getId(), blog.id, rootComment.id)
                .compose(RxTransformers.handleError(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    comments = BlogDetailItems.buildReplyTree(response.comments, rootComment,
                            blog.author.id);
                    commentPosition = Math.min(commentPosition, comments.size() - 1);
                    reload();
                });
    }
}
