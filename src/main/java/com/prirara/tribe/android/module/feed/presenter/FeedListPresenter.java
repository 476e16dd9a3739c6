/*
 * Loads pages of blog posts for one feed kind from the api, turns them into the mixed rows a
 * multi-type list shows, and keeps those rows in one shared Items list that the view reads through
 * getItems. Each paged load method sets the loading flag, asks for page + 1 with 20 per page,
 * flattens the reply into blogs and hands them to handleFeedResult. That method advances the page
 * counter, groups the blogs by feed type, drops repeats and tells the view which range changed.
 * The page counter starts at -1, so the first load, or the first after resetPaging, counts as a
 * refresh that replaces the list. Like and unlike calls update a blog in place and post it on the
 * event bus.
 */
package com.prirara.tribe.android.module.feed.presenter;

import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.event.types.UserHolder;
import com.prirara.tribe.android.model.api.response.FeedListResponse;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.feed.model.BannerBlog;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;
import com.prirara.tribe.android.module.feed.model.FeedSeparatorItem;
import com.prirara.tribe.android.module.feed.model.FeedTypeWrapper;
import com.prirara.tribe.android.module.feed.model.IndexedBlog;
import com.prirara.tribe.android.module.feed.model.SuperBlogList;
import com.prirara.tribe.android.module.feed.mvp.FeedImageTypes;
import com.prirara.tribe.android.module.feed.mvp.FeedView;
import com.prirara.tribe.android.module.feed.view.FeedEventView;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class FeedListPresenter extends BasePresenter<FeedEventView> implements FeedView {
  private final FeedType feedType;
  private final Items feedItems = new Items();
  /**
   * Index of the last page handled; -1 means nothing is loaded yet, so the next request asks for
   * page 0 and its result replaces the list.
   */
  private int page = -1;
  /**
   * Set by markHasMore from the last reply; stays true after any non-empty page, so paging stops
   * only after a page comes back empty.
   */
  private boolean hasMore;
  /**
   * True from the start of a request until handleFeedResult runs; the view reads it through
   * isLoading.
   */
  private boolean loading;

  public FeedListPresenter(FeedType type) {
    feedType = type;
  }

  @Override public void resetPaging() {
    page = -1;
  }

  @Override public Items getItems() {
    return feedItems;
  }

  @Override public boolean hasMore() {
    return hasMore;
  }

  @Override public void loadMainFeed() {
    // On the first page, featured banners and the newest commented posts are fetched together and
    // zipped, banners first; a failed banner request becomes an empty list so the posts still
    // load. Posts are marked Item but banners keep their server type, which lets handleFeedResult
    // sort banners into Banner, Super and Normal groups. Later pages fetch only the posts.
    loading = true;

    (page == -1 ? Observable.zip(getFeaturedBanners().onErrorResumeNext(Observable.just(new ArrayList<>())).compose(bindUntilDestroy()),
        api.feedsLatest(getPageContext().getId(), page + 1, 20, "commented").doOnNext(markHasMore()).flatMap(flattenFeeds()).doOnNext(markItemAsFeed()).toList().toObservable().compose(bindUntilDestroy()),
        (items, feeds) -> {
          // Appends the posts to the banner list, so banners come before posts.
          items.addAll(feeds);
          return items;
        }).compose(RxTransformers.listTransformer(view)).compose(RxTransformers.backNavigableTransformer((BackNavigable) view)).compose(bindUntilDestroy()) : api.feedsLatest(getPageContext().getId(), page + 1, 20, "commented").compose(feedListTransformer())).subscribe(
            feeds -> handleFeedResult(feeds), e -> view.refreshFeed());
  }

  @Override public void loadLatestFeed() {
    loading = true;

    api.feedsLatest(getPageContext().getId(), page + 1, 20, "created").compose(feedListTransformer()).subscribe(feeds -> handleFeedResult(feeds), e -> view.refreshFeed());
  }

  @Override public void loadSmartFeed() {
    loading = true;

    api.getSmartFeed(getPageContext().getId(), page + 1, 20).compose(feedListTransformer()).subscribe(feeds -> handleFeedResult(feeds), e -> view.refreshFeed());
  }

  @Override public void loadFollowingFeed() {
    loading = true;

    api.feedsFollowing(getPageContext().getId(), page + 1, 20).compose(feedListTransformer()).subscribe(feeds -> handleFeedResult(feeds), e -> view.refreshFeed());
  }

  @Override public void loadTopicFeed(String topic) {
    loading = true;

    api.getTopicBlog(getPageContext().getId(), topic, page + 1, 20).compose(feedListTransformer()).subscribe(feeds -> handleFeedResult(feeds), e -> view.refreshFeed());
  }

  @Override public void loadLeaderboardFeed(String topicId, String type) {
    loading = true;

    // Sends no page number, yet handleFeedResult still advances page, so only the first call after
    // a reset counts as a refresh.
    api.feedsLeaderboard(getPageContext().getId(), topicId, type).compose(feedListTransformer()).subscribe(feeds -> handleFeedResult(feeds), e -> view.refreshFeed());
  }

  @Override public void loadCollectedFeed() {
    loading = true;

    // After the shared transformer, each blog is flagged as collected before the list reaches
    // handleFeedResult.
    api.getCollectionsBlog(getPageContext().getId(), page + 1, 20).compose(feedListTransformer()).doOnNext(feeds -> {
      for (Blog b : feeds) {
        b.collected = true;
      }
    }).subscribe(collectionFeeds -> handleFeedResult(collectionFeeds), e -> view.refreshFeed());
  }

  /**
   * Always asks for page 0 with 20 items; these blogs skip markItemAsFeed, so their server type
   * stays readable for grouping.
   */
  private Observable<List<Blog>> getFeaturedBanners() {
    return api.getFeedsFeatured(getPageContext().getId(), 0, 20, "Banner,Super,Normal").flatMap(flattenFeeds()).toList().toObservable();
  }

  @Override public void loadSearchFeed(String keyword) {
    loading = true;

    // Sets hasMore the same way markHasMore does, then marks each result as Item before collecting
    // them into one list.
    api.search(getPageContext().getId(), keyword, 20, page + 1).doOnNext(reply -> hasMore = reply.items.size() >= 1).flatMap(reply -> Observable.fromIterable(reply.items)).doOnNext(markItemAsFeed()).compose(RxTransformers.listTransformer(view)).compose(
        RxTransformers.backNavigableTransformer((BackNavigable) view)).toList().toObservable().compose(bindUntilDestroy()).subscribe(feeds -> handleFeedResult(feeds), e -> view.refreshFeed());
  }

  @Override public void loadMemberFeed(String contributorId) {
    loading = true;
    api.feedsMember(getPageContext().getId(), contributorId, page + 1, 20).compose(feedListTransformer()).subscribe(result -> handleFeedResult(result), execption -> view.refreshFeed());
  }

  @Override public void loadHistoryFeed() {
    loading = true;
    api.getHistoryFeeds(getPageContext().getId(), page + 1, 20).compose(feedListTransformer()).subscribe(result -> handleFeedResult(result), execption -> view.refreshFeed());
  }

  @Override public void onBlogPraised(Blog blog, int position) {
    // The like state and count change only after the server answers and before the view is told;
    // the updated blog then goes out on the bus and the reputation is updated with the server
    // result.
    api.likePost(getPageContext().getId(), blog.id).doOnNext(result -> {
      blog.liked = true;
      blog.likeCount++;
    }).compose(RxTransformers.actionTransformer(view)).compose(bindUntilDestroy()).subscribe(result -> {
      view.handleMessage(result);
      view.updateBlog(blog, position);

      RxBusProvider.getBus().post(new UserUpdateEvent(getPageContext().getId(), blog));
      getPageContext().updateReputation(getPageContext().getId(), result, true);
    });
  }

  @Override public void onBlogOpened(Blog blog, int position) {
    // Sends an unlike for the blog; the count is clamped, so a count of 0 stays 0 rather than
    // going to -1.
    api.unlikePost(getPageContext().getId(), blog.id).doOnNext(result -> {
      blog.liked = false;
      blog.likeCount = Math.max(0, blog.likeCount - 1);
    }).compose(RxTransformers.actionTransformer(view)).compose(bindUntilDestroy()).subscribe(result -> {
      RxBusProvider.getBus().post(new UserHolder(blog));
    });
  }

  private void handleFeedResult(List<Blog> feedList) {
    loading = false;
    // page moves up before the rows are built, so page 0 here means the first page and its rows
    // replace the list.
    page++;
    boolean refresh = page == 0;
    // Row count before this page, used as the start of the range reported to the view.
    int listSize = feedItems.size();

    Observable.just(feedList).flatMap(new Function<List<Blog>, ObservableSource<Object>>() {
      @Override public ObservableSource<Object> apply(List<Blog> feeds) throws Exception {
        return mapToFeedItems(feeds);
      }

      public ObservableSource<Object> mapToFeedItems(List<Blog> feeds) throws Exception {
        // Shadows the field: this local list holds only the rows built from this page.
        final List<Object> feedItems = new ArrayList<>();
        final List<Blog> bannerBlogs = new ArrayList<>();
        final List<Blog> superBlogs = new ArrayList<>();
        final List<Object> indexBlogs = new ArrayList<>();
        final List<Object> normalBlogs = new ArrayList<>();

        // Group the blogs into banner, super, indexed and plain entries depending on the feed type
        switch (feedType) {
          // On the first main page, banners, super posts and Normal posts get their own groups,
          // with Normal posts numbered from 0; posts marked Item by markItemAsFeed fall to the
          // default branch. Later pages put everything in the plain group.
          case MAIN:
            int normalIndex = 0;
            for (Blog item : feeds) {
              if (refresh) {
                switch (item.type) {
                  case "Banner":
                    bannerBlogs.add(item);
                    break;
                  case "Super":
                    superBlogs.add(item);
                    break;
                  case "Normal":
                    indexBlogs.add(new IndexedBlog(item, normalIndex++));
                    break;
                  default:
                    normalBlogs.add(item);
                    break;
                }
              } else {
                normalBlogs.add(item);
              }
            }
            break;
          case SMART:
          case ATTENTION:
          case LATEST:
            // The image type for this feed and member decides the layout: big gives plain blog
            // rows, small wraps each blog with a running index.
            String imageType = FeedImageTypes.getImageType(feedType, getPageContext().getMember().id);
            int nextIndex = 0;
            for (Blog item : feeds) {
              switch (imageType) {
                case "big":
                  normalBlogs.add(item);
                  break;
                case "small":
                  indexBlogs.add(new IndexedBlog(item, nextIndex++));
                  break;
              }
            }
            break;
          case LEADERBOARD:
            for (int i = 0; i < feeds.size(); i++) {
              Blog item = feeds.get(i);
              normalBlogs.add(item);
              // Rank is 1-based: the third blog in the reply gets rank 3.
              item.rank = i + 1;
            }
            break;
          default:
            normalBlogs.addAll(feeds);
            break;
        }

        // Row order is feed-type header, each banner, one row holding all super posts, indexed
        // posts, then a separator on the first main page, then the plain posts.
        if (refresh && (feedType == FeedType.SMART || feedType == FeedType.ATTENTION || feedType == FeedType.LATEST)) {
          feedItems.add(new FeedTypeWrapper(feedType));
        }

        if (!CollectionUtils.isEmpty(bannerBlogs)) {
          for (final Blog blog : bannerBlogs) {
            feedItems.add(new BannerBlog(blog));
          }
        }
        if (!CollectionUtils.isEmpty(superBlogs)) {
          feedItems.add(new SuperBlogList(superBlogs));
        }

        if (!CollectionUtils.isEmpty(indexBlogs)) {
          feedItems.addAll(indexBlogs);
        }

        if (!CollectionUtils.isEmpty(normalBlogs)) {
          if (feedType == FeedType.MAIN && page == 0) {
            feedItems.add(new FeedSeparatorItem());
          }

          feedItems.addAll(normalBlogs);
        }

        return Observable.fromIterable(feedItems);
      }
    }).filter(blog -> refresh || !feedItems.contains(blog)).compose(RxTransformers.itemsTransformer()).toList().toObservable().compose(bindUntilDestroy()).subscribe(results ->
    {
      // Rows of later pages that equal a row already in the list were filtered out above; on page
      // 0 the list is cleared first so this page replaces it.
      if (page == 0) {
        feedItems.clear();
      }
      feedItems.addAll(results);

      int willAddCount = results.size();
      // Closing item once there is nothing more to load
      if (feedItems.size() > 0 && !hasMore) {
        feedItems.add(new FeedHeaderItem());
        willAddCount++;
      }
      // Reports which range changed: a refresh gives (true, 0, 0); with 40 rows before, 20 new
      // rows and no more pages it gives (false, 40, 21), counting the closing item.
      view.setLikeState(refresh, refresh ? 0 : listSize, refresh ? 0 : willAddCount);
    });
  }

  private ObservableTransformer<FeedListResponse, List<Blog>> feedListTransformer() {
    // Shared chain for paged replies: record hasMore, flatten the reply into blogs, mark each as
    // Item, collect them into one list, and stop when the presenter is destroyed.
    return blogs -> blogs.doOnNext(markHasMore()).flatMap(flattenFeeds()).doOnNext(markItemAsFeed()).compose(RxTransformers.listTransformer(view)).compose(RxTransformers.backNavigableTransformer((BackNavigable) view)).toList().toObservable().compose(bindUntilDestroy());
  }

  @Override public boolean isLoading() {
    return loading;
  }

  private Consumer<FeedListResponse> markHasMore() {
    // A short page still counts: 5 items out of 20 leaves hasMore true.
    return reply -> hasMore = reply.items.size() >= 1;
  }

  private Function<FeedListResponse, ObservableSource<Blog>> flattenFeeds() {
    return reply -> Observable.fromIterable(reply.items);
  }

  private Consumer<Blog> markItemAsFeed() {
    // Overwrites the server type, so the main-feed grouping in handleFeedResult treats these blogs
    // as plain posts.
    return blog -> blog.type = "Item";
  }

  @Override public void notifyDataChanged() {
    // Replaces each IndexedBlog row with its wrapped blog at the same position, so the row count
    // stays the same.
    for (int i = 0; i < feedItems.size(); i++) {
      Object item = feedItems.get(i);
      if (item instanceof IndexedBlog) {
        IndexedBlog indexedBlog = ((IndexedBlog) item);
        feedItems.set(i, indexedBlog.blog);
      }
    }
  }

  @Override public void scrollToTop() {
    // Wraps each row that is a Blog in an IndexedBlog, numbering only those rows from 0 in list
    // order; other rows keep their place.
    int normalIndex = 0;
    for (int i = 0; i < feedItems.size(); i++) {
      Object item = feedItems.get(i);
      if (item instanceof Blog) {
        Blog blog = ((Blog) item);
        feedItems.set(i, new IndexedBlog(blog, normalIndex++));
      }
    }
  }
}
