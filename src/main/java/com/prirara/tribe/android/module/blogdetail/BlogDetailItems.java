/*
 * Turns a Blog and its comments into flat lists of typed rows for multi-type RecyclerView
 * adapters. createMainItems and createSecondaryItems assemble the blog body and its likes, footer
 * and count section from the small create* factories, each copying the blog fields its row needs.
 * buildCommentTree and buildReplyTree flatten nested comments: they pick the root comments, let
 * appendReplies gather every descendant level by level, then sort the descendants and mark them
 * for display.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.text.TextUtils;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.module.blogdetail.model.BlogBackground;
import com.prirara.tribe.android.module.blogdetail.model.BlogExtra;
import com.prirara.tribe.android.module.blogdetail.model.BlogInfo;
import com.prirara.tribe.android.module.blogdetail.model.BlogItemBase;
import com.prirara.tribe.android.module.blogdetail.model.BlogLink;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.CountItem;
import com.prirara.tribe.android.module.blogdetail.model.DividerItem;
import com.prirara.tribe.android.module.blogdetail.model.EmptyItem;
import com.prirara.tribe.android.module.blogdetail.model.ImageItem;
import com.prirara.tribe.android.module.blogdetail.model.LikesItem;
import com.prirara.tribe.android.module.blogdetail.model.QuoteItem;
import com.prirara.tribe.android.module.blogdetail.model.RankedItem;
import com.prirara.tribe.android.module.blogdetail.model.SegmentPosition;
import com.prirara.tribe.android.module.blogdetail.model.SimpleItem;
import com.prirara.tribe.android.module.blogdetail.model.TextItem;
import com.prirara.tribe.android.module.blogdetail.model.VideoItem;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.Items;

public class BlogDetailItems {

    /**
     * An image block counts as static unless its data ends with ".gif"; only static images go into
     * URL lists and ImageItem rows.
     */
    public static boolean isStaticImage(BlogBlock block) {
        return "image".equals(block.type) && !block.data.endsWith(".gif");
    }

    public static LikesItem createHeaderItem(Blog blog) {
        LikesItem item = new LikesItem();
        item.likesCount = blog.likeCount;
        item.likes = blog.likes;
        item.background = blog.background;
        return item;
    }

    /**
     * Keeps block order, so each URL's index matches the pos given to ImageItems in
     * createContentItems.
     */
    public static List<String> extractImageUrls(List<BlogBlock> blocks) {
        List<String> urls = new ArrayList<>();
        for (BlogBlock block : blocks) {
            if (isStaticImage(block)) {
                urls.add(block.data);
            }
        }
        return urls;
    }

    public static BlogInfo createTitleItem(Blog blog) {
        BlogInfo info = new BlogInfo();
        info.likesCount = blog.likeCount;
        info.createdAt = blog.createdAt;
        info.title = blog.title;
        info.author = blog.author;
        info.background = blog.background;
        info.liked = blog.liked;
        return info;
    }

    public static BlogLink createLinkItem(Blog blog) {
        BlogLink link = new BlogLink();
        link.linkTitle = blog.linkTitle;
        return link;
    }

    public static List<BlogItemBase> createContentItems(Blog blog) {
        ArrayList<BlogItemBase> items = new ArrayList<>();
        BlogItemBase item;
        // imagePos counts only static images, so it indexes into imageUrls: for blocks [a.jpg
        // image, text, b.gif image, c.png image], imageUrls is [a.jpg, c.png] and the two
        // ImageItems get pos 0 and 1.
        List<String> imageUrls = extractImageUrls(blog.blocks);
        int imagePos = 0;
        for (BlogBlock block : blog.blocks) {
            switch (block.type) {
                // Block type picks the row class: link to QuoteItem, static image to ImageItem,
                // GIF image to TextItem, video to VideoItem, and text or any unknown type to
                // DividerItem.
                case "link":
                    item = new QuoteItem();
                    break;
                case "image":
                    if (isStaticImage(block)) {
                        item = new ImageItem();
                        ((ImageItem) item).imageUrls = imageUrls;
                        ((ImageItem) item).pos = imagePos;
                        ++imagePos;
                    } else {
                        item = new TextItem();
                    }
                    break;
                case "video":
                    item = new VideoItem();
                    break;
                case "text":
                default:
                    item = new DividerItem();
            }
            // Every row, whatever its class, gets the raw block, the blog background and the
            // author's nickname.
            item.blogData = block;
            item.background = blog.background;
            item.nickname = blog.author.nickName;
            items.add(item);
        }
        return items;
    }

    public static BlogBackground createFooterItem(Blog blog) {
        BlogBackground bg = new BlogBackground();
        bg.background = blog.background;
        return bg;
    }

    public static BlogExtra createExtraItem(Blog blog) {
        BlogExtra extra = new BlogExtra();
        extra.keywords = blog.keywords;
        extra.background = blog.background;
        return extra;
    }

    public static CountItem createCountItem(Blog blog) {
        CountItem countItem = new CountItem();
        countItem.background = blog.background;
        countItem.count = blog.commentCount;
        return countItem;
    }

    /**
     * Builds the comment section: each top-level comment (empty parentId), in Comment's natural
     * order, is followed by its replies and then a RankedItem.
     */
    public static List<Object> buildCommentTree(Blog blog, List<Comment> comments) {
        List<Object> items = new ArrayList<>();
        List<Comment> parents = new ArrayList<>();
        for (Comment comment : comments) {
            if (TextUtils.isEmpty(comment.parentId)) {
                parents.add(comment);
            }
        }
        Collections.sort(parents);
        List<ContentItem> flatItems = new ArrayList<>();
        boolean noBackground = TextUtils.isEmpty(blog.background);
        for (int i = 0; i < parents.size(); i++) {
            final Comment comment = parents.get(i);

            // The last argument is true only for the first top-level comment; noBackground is true
            // when the blog has no background.
            ContentItem contentItem = new ContentItem(comment, null, blog.author.id, null, null, noBackground, i == 0);
            items.add(contentItem);

            // flatItems is reused for each parent: it starts with the parent so appendReplies can
            // find its children, and the parent is removed afterwards, leaving only descendants.
            flatItems.clear();
            flatItems.add(contentItem);

            appendReplies(flatItems, blog.author.id, comment.id, comment.user.id, flatItems, comments, noBackground);

            flatItems.remove(0);
            // level holds the number of descendants across all depths, not the nesting depth.
            contentItem.level = flatItems.size();

            // After sorting, the first reply is pinned and starts the segment; with one reply it
            // becomes SINGLE, and with two or three the last becomes END.
            Collections.sort(flatItems);
            if (flatItems.size() > 0) {
                flatItems.get(0).pinned = true;
                flatItems.get(0).levelType = SegmentPosition.START;

                if (flatItems.size() <= 3) {
                    if (flatItems.size() == 1) {
                        flatItems.get(0).levelType = SegmentPosition.SINGLE;
                    } else {
                        flatItems.get(flatItems.size() - 1).levelType = SegmentPosition.END;
                    }
                    items.addAll(flatItems);
                } else {
                    // More than three replies: for example seven replies keep the first three rows
                    // and add a SimpleItem for the top-level comment with count 7.
                    SimpleItem simpleItem = new SimpleItem();
                    simpleItem.model = comment;
                    simpleItem.count = flatItems.size();
                    simpleItem.hidden = noBackground;

                    // Only the first three replies are shown; the summary item stands for the rest.
                    int count = 0;
                    for (Iterator<ContentItem> iterator = flatItems.iterator(); iterator.hasNext(); ) {
                        iterator.next();
                        if (count >= 3) {
                            iterator.remove();
                        }
                        count++;
                    }
                    items.addAll(flatItems);
                    items.add(simpleItem);
                }
            }

            RankedItem rankedItem = new RankedItem(comment, null, noBackground);
            items.add(rankedItem);
        }

        return items;
    }

    /**
     * Builds one comment's reply page: the comment itself, then all its descendants sorted with
     * the first pinned, with no truncation or segment marking.
     */
    public static List<Object> buildReplyTree(List<Comment> comments, Comment comment, String authorId) {
        List<Object> items = new ArrayList<>();
        List<ContentItem> flatItems = new ArrayList<>();

        // Uses the eight-argument constructor, with hidden fixed to true as in the appendReplies
        // call below.
        ContentItem contentItem = new ContentItem(comment, null, authorId, null, null, true, true, true);
        items.add(contentItem);

        flatItems.add(contentItem);

        appendReplies(flatItems, authorId, comment.id, comment.user.id, flatItems, comments, true);

        flatItems.remove(0);

        Collections.sort(flatItems);

        if (flatItems.size() > 0) {
            flatItems.get(0).pinned = true;
        }

        items.addAll(flatItems);

        return items;
    }

    // Recursively collects all replies below the given parents, level by level.
    private static void appendReplies(List<ContentItem> items,
                                      String blogAuthorId,
                                      String parentId,
                                      String parentAuthorId,
                                      List<ContentItem> parents,
                                      List<Comment> comments,
                                      boolean hidden) {
        // Children are collected for all parents before being added, because callers pass the same
        // list as items and parents and adding during the loop would change the list being
        // iterated. parentId and parentAuthorId stay those of the top-level comment at every
        // depth, while each child records its direct parent's user. Each level scans the whole
        // comment list once per parent.
        List<ContentItem> children = new ArrayList<>();
        for (ContentItem parent : parents) {
            for (Comment comment : comments) {
                if (TextUtils.equals(comment.parentId, parent.model.id)) {
                    children.add(new ContentItem(comment, parent.model.user, blogAuthorId, parentId, parentAuthorId, hidden, false));
                }
            }
        }
        items.addAll(children);
        // Recursion stops at the first level that finds no children.
        if (children.size() != 0) {
            appendReplies(items, blogAuthorId, parentId, parentAuthorId, children, comments, hidden);
        }
    }

    /**
     * Main section order: title, a link row only when category is exactly "Link", one row per
     * block, an EmptyItem, then keywords when there are any.
     */
    public static Items createMainItems(Blog blog) {
        Items list = new Items();
        list.add(createTitleItem(blog));
        // The blog category is compared as "Link", while block types use lowercase "link".
        if ("Link".equals(blog.category)) {
            list.add(createLinkItem(blog));
        }
        list.addAll(createContentItems(blog));
        list.add(new EmptyItem());
        if (!CollectionUtils.isEmpty(blog.keywords)) {
            list.add(createExtraItem(blog));
        }
        return list;
    }

    /**
     * Secondary section: likes header only when there are likes, then the footer and the comment
     * count.
     */
    public static Items createSecondaryItems(Blog blog) {
        Items list = new Items();
        if (!CollectionUtils.isEmpty(blog.likes)) {
            list.add(createHeaderItem(blog));
        }
        list.add(createFooterItem(blog));
        list.add(createCountItem(blog));
        return list;
    }
}
