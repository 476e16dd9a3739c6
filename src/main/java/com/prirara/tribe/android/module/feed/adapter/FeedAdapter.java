/*
 * Maps each feed model class to the binder that draws it, so one list can mix banners, blog lists,
 * indexed cards, full blog rows, and the two plain marker rows. Every feed binder gets the same
 * listener and community, and only full blog rows also get the feed type. getItems re-exposes the
 * item list as List<Object> so callers can insert any registered model.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.model.BannerBlog;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;
import com.prirara.tribe.android.module.feed.model.FeedSeparatorItem;
import com.prirara.tribe.android.module.feed.model.FeedTypeWrapper;
import com.prirara.tribe.android.module.feed.model.IndexedBlog;
import com.prirara.tribe.android.module.feed.model.SuperBlogList;
import com.prirara.tribe.android.util.manager.Community;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FeedAdapter extends MultiTypeAdapter {

    public FeedAdapter(FeedBinder.FeedListener listener, FeedType feedType, Community community) {

        register(BannerBlog.class, new BannerBinder(listener, community));

        register(SuperBlogList.class, new SuperAdapter(listener, community));

        register(IndexedBlog.class, new NormalItemBinder(listener, community));

        // IndexedBlog and Blog are registered separately, so a blog wrapped in IndexedBlog is
        // drawn as a compact card and a bare Blog as a full row.
        register(Blog.class, new FeedItemBinder(listener, feedType, community));

        // FeedHeaderItem is drawn by NoMoreBinder and FeedSeparatorItem by NewContentBinder;
        // neither takes the listener, so these rows raise no feed events.
        register(FeedHeaderItem.class, new NoMoreBinder());

        register(FeedSeparatorItem.class, new NewContentBinder());

        register(FeedTypeWrapper.class, new HeaderBinder(listener, community));

    }

    @NonNull
    @Override
    public List<Object> getItems() {
        // Unchecked cast of the library's list type, letting callers add items of any model class
        // registered above.
        return (List<Object>) super.getItems();
    }
}
