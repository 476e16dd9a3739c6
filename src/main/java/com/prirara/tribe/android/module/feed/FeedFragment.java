/*
 * Shows a paged, two-column feed of blog posts for one FeedType, loaded by a presenter built from
 * that type, and keeps it in step with bus events and inline video playback. initViews hands the
 * adapter the list returned by the presenter's getItems, and setLikeState, showBack and hideBack
 * are the callbacks that report what changed in it. Pull to refresh and the double-tap bus event
 * reset paging and reload through initData, while reaching the end of the list fetches the next
 * page through loadFeed. Bus events carrying an updated Blog or a follow change rewrite matching
 * items in place and notify their rows. Inline video is paused, resumed or released on visibility,
 * lifecycle and scroll changes, but only while the shared player's tag is FeedItemBinder.TAG.
 */
package com.prirara.tribe.android.module.feed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentFeedBinding;
import com.prirara.tribe.android.event.types.BlogUpdateEvent;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.event.types.ProfileEvent;
import com.prirara.tribe.android.event.types.RefreshEvent;
import com.prirara.tribe.android.event.types.TitleEvent;
import com.prirara.tribe.android.event.types.UserEvent;
import com.prirara.tribe.android.event.types.UserHolder;
import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.adapter.FeedAdapter;
import com.prirara.tribe.android.module.feed.adapter.FeedBinder;
import com.prirara.tribe.android.module.feed.adapter.FeedItemBinder;
import com.prirara.tribe.android.module.feed.decoration.FeedDividerDecoration;
import com.prirara.tribe.android.module.feed.model.BannerBlog;
import com.prirara.tribe.android.module.feed.model.IndexedBlog;
import com.prirara.tribe.android.module.feed.model.SuperBlogList;
import com.prirara.tribe.android.module.feed.mvp.FeedView;
import com.prirara.tribe.android.module.feed.presenter.FeedListPresenter;
import com.prirara.tribe.android.module.feed.view.FeedEventView;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.refreshlayout.RefreshLayoutHelper;
import com.prirara.tribe.android.util.share.ShareActionHandler;
import com.prirara.tribe.android.util.share.ShareUiListener;
import app.navigation.ScreenBinder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class FeedFragment extends MagicTribeFragment implements FeedBinder.FeedListener, FeedEventView {
    /**
     * These package-private fields are the screen's arguments; loadFeed reads topic,
     * searchKeyword, userId and the leaderboard pair only for the FeedType that needs them.
     */
    FeedType feedType;
    String topic;
    String searchKeyword;
    String userId;
    String leaderboardPeriod;
    String leaderboardCategory;
    /**
     * One listener instance is given both to each ShareActionHandler and to the activity-result
     * hook, so share results reach the same object.
     */
    private final IUiListener shareListener = new ShareUiListener();

    private FeedAdapter feedAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Recorded when the fragment is paused or hidden, so onResume resumes only a video that was
     * actually playing.
     */
    private boolean wasVideoPlaying;
    /**
     * Set by onConfigurationChanged; while true, the scroll listener leaves an off-screen video
     * running instead of releasing it.
     */
    private boolean landscape;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can override it and supply another FeedView.
        return newPresenter();
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void bindEvents() {
    }

    @Override
    protected void saveState(Bundle state) {
        ScreenBinder.saveState(this, state);
    }

    @Override
    protected void restoreState(Bundle state) {
        ScreenBinder.restoreState(this, state);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }

    /**
     * Every presenter call in this class casts to FeedView, so whatever this returns must
     * implement it.
     */
    protected FeedView newPresenter() {
        return new FeedListPresenter(feedType);
    }

    @Override
    protected void initViews() {
        feedAdapter = new FeedAdapter(this, feedType, getPageContext());
        // The PERSONAL feed has pull-to-refresh turned off.
        if (feedType == FeedType.PERSONAL) {
            ((FragmentFeedBinding) binding).refreshLayout.setEnabled(false);
        }

        // Two columns: the span lookup gives IndexedBlog items one column and every other item
        // both. For example, items [BannerBlog, IndexedBlog, IndexedBlog, SuperBlogList] lay out
        // as a full-width banner, a row holding the two indexed blogs, then a full-width list.
        layoutManager = new FixedGridLayoutManager(getBaseActivity(), 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return feedAdapter.getItems().get(position) instanceof IndexedBlog ? 1 : 2;
            }
        });
        ((FragmentFeedBinding) binding).recyclerView.setLayoutManager(layoutManager);
        // The adapter works on the presenter's list, so the presenter's changes show up once one
        // of the notify callbacks below fires.
        feedAdapter.setItems(((FeedView) presenter).getItems());
        ((FragmentFeedBinding) binding).recyclerView.setAdapter(feedAdapter);
        ((FragmentFeedBinding) binding).recyclerView.addItemDecoration(new FeedDividerDecoration(getBaseActivity(), feedType, DisplayUtil.toInt(getResources().getDimension(R.dimen.feed_divider_height)), feedAdapter));
        // LEADERBOARD gets no endless-scroll listener, so it only ever loads the first page
        // through initData.
        if (feedType != FeedType.LEADERBOARD) {
            ((FragmentFeedBinding) binding).recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutType.LINEAR) {

                int firstVisiblePosition;
                int lastVisiblePosition;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    //大于0说明有播放
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        //当前播放的position
                        int position = GSYVideoManager.instance().getPlayPosition();
                        //对应的播放列表TAG
                        if (GSYVideoManager.instance().getPlayTag().equals(FeedItemBinder.TAG)
                                && (position < firstVisiblePosition || position > lastVisiblePosition)) {
                            if (!landscape) {
                                GSYVideoPlayer.releaseAllVideos();
                                feedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onLoadMore() {
                    // A page is requested only when no refresh is running, more pages exist and no
                    // load is in flight, which avoids duplicate requests for the same page.
                    if (!((FragmentFeedBinding) binding).refreshLayout.isRefreshing() && presenter != null && (((FeedView) presenter)).hasMore() && !((FeedView) presenter).isLoading()) {
                        loadFeed();
                    }
                }
            });
        }
        KeyboardUtils.hideKeyboardOnScroll(((FragmentFeedBinding) binding).recyclerView);
        // Turning off change animations keeps notifyItemChanged, used heavily by the event
        // handlers, from cross-fading the row.
        RecyclerView.ItemAnimator animator = ((FragmentFeedBinding) binding).recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        RefreshLayoutHelper.attachHeader(((FragmentFeedBinding) binding).refreshLayout, getBaseActivity());
        ((FragmentFeedBinding) binding).refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (presenter != null) {
                initData();
            }
        });
        // A search feed that starts with an empty list shows its own empty view straight away,
        // before any keyword is set.
        if (feedType == FeedType.SEARCH) {
            updateEmptyState();
        }
        // Registers this fragment so its @Subscribe methods receive bus events.
        RxBusProvider.getBus().register(this);
    }

    @Override
    protected void initData() {
        ((FeedView) presenter).resetPaging();
        // Paging is reset before loading, so the request fetches the first page; refresh,
        // double-tap, setSearchKeyword and scrollToTopAndLoad all come through here.
        loadFeed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes invisible, a playing feed video is noted and paused; a video
        // owned by another tag is left alone.
        if (!isVisibleToUser) {
            if (FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
                wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
                GSYVideoManager.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag()) && wasVideoPlaying) {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FragmentFeedBinding) binding).recyclerView.setAdapter(null);
        if (FeedItemBinder.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver the outcome to shareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            landscape = false;
        } else {
            landscape = true;
        }
    }

    public boolean onBackPressed() {
        if (getActivity() == null) {
            return false;
        }
        View videoView = getActivity().findViewById(android.R.id.content);
        if (videoView == null) {
            return false;
        }
        // Returns false with no activity or content view; otherwise the player library's result
        // tells the caller whether the back press was used to leave full-screen video.
        return StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    private void loadFeed() {
        // Each FeedType maps to one presenter load call; TOPIC_BLOG and SEARCH with an empty topic
        // or keyword make no request at all.
        switch (feedType) {
            case MAIN:
                ((FeedView) presenter).loadMainFeed();
                break;
            case SMART:
                ((FeedView) presenter).loadSmartFeed();
                break;
            case ATTENTION:
                ((FeedView) presenter).loadFollowingFeed();
                break;
            case LATEST:
                ((FeedView) presenter).loadLatestFeed();
                break;
            case TOPIC_BLOG:
                if (!TextUtils.isEmpty(topic)) {
                    ((FeedView) presenter).loadTopicFeed(topic);
                }
                break;
            case PERSONAL:
                ((FeedView) presenter).loadMemberFeed(userId);
                break;
            case HISTORY:
                ((FeedView) presenter).loadHistoryFeed();
                break;
            case COLLECT:
                ((FeedView) presenter).loadCollectedFeed();
                break;
            case SEARCH:
                if (!TextUtils.isEmpty(searchKeyword)) {
                    ((FeedView) presenter).loadSearchFeed(searchKeyword);
                }
                break;
            case LEADERBOARD:
                ((FeedView) presenter).loadLeaderboardFeed(leaderboardCategory, leaderboardPeriod);
                break;
        }
    }

    @Override
    @Subscribe
    public void onDoubleTapMainViewEvent(RefreshEvent refreshEvent) {
        // Acts only when the event is tagged with this page's id and the fragment is visible; the
        // cast holds because GridLayoutManager extends LinearLayoutManager.
        if (refreshEvent.matchesTag(getPageContext().getId()) && getUserVisibleHint()) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((FragmentFeedBinding) binding).recyclerView.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
            initData();
        }
    }

    @Override
    @Subscribe
    public void onUpdateBlogEvent(BlogUpdateEvent event) {
        // Events are filtered by the page context id, so feeds on other pages ignore them.
        if (event.matchesTag(getPageContext().getId())) {
            replaceItem(event.blog);
        }
    }

    @Override
    @Subscribe
    public void onLikeEvent(UserUpdateEvent liked) {
        if (liked.matchesTag(getPageContext().getId()) && liked.user != null) {
            replaceItem(liked.user);
        }
    }

    @Override
    @Subscribe
    public void onCommentEvent(MessageEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            replaceItem(event.user);
        }
    }

    @Override
    @Subscribe
    public void onUnLikeBlogEvent(UserHolder userHolder) {
        replaceItem(userHolder.user);
    }

    @Override
    @Subscribe
    public void onCollectBlogEvent(UserEvent userEvent) {
        if (userEvent.matchesTag(getPageContext().getId())) {
            replaceItem(userEvent.user);
        }
    }

    @Override
    @Subscribe
    public void onUnCollectBlogEvent(ProfileEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            // In the COLLECT feed, an uncollected blog is taken out of the list and the whole list
            // is redrawn because positions shift; other feeds only swap in the updated blog.
            if (feedType == FeedType.COLLECT) {
                for (int i = 0; i < feedAdapter.getItems().size(); i++) {
                    Object object = feedAdapter.getItems().get(i);
                    if (object instanceof Blog && event.profile.equals(feedAdapter.getItems().get(i))) {
                        feedAdapter.getItems().remove(object);
                    }
                }
                feedAdapter.notifyDataSetChanged();
            } else {
                replaceItem(event.profile);
            }
        }
    }

    @Override
    @Subscribe
    public void onFollowEvent(NameEvent nameEvent) {
        if (nameEvent.matchesTag(getPageContext().getId())) {
            updateFollowState(true, nameEvent.name);
        }
    }

    @Override
    @Subscribe
    public void onUnFollowEvent(TitleEvent titleEvent) {
        if (titleEvent.matchesTag(getPageContext().getId())) {
            updateFollowState(false, titleEvent.title);
        }
    }

    /**
     * Walks every item and updates the author of each matching blog, whether it stands alone or
     * sits inside an IndexedBlog, SuperBlogList or BannerBlog. notifyItemChanged is issued for
     * every position, matched or not.
     */
    private void updateFollowState(boolean isFollowing, String userId) {
        for (int i = 0; i < feedAdapter.getItems().size(); i++) {
            Object object = feedAdapter.getItems().get(i);
            if (object instanceof Blog && userId.equals(((Blog) object).author.id)) {
                feedAdapter.getItems().set(i, updateLikeState(isFollowing, (Blog) object));
            } else if (object instanceof IndexedBlog && userId.equals(((IndexedBlog) object).blog.author.id)) {
                // The wrapper is rebuilt with the same mIndex so the row keeps its number.
                feedAdapter.getItems().set(i, new IndexedBlog(updateLikeState(isFollowing, ((IndexedBlog) object).blog), ((IndexedBlog) object).mIndex));
            } else if (object instanceof SuperBlogList) {
                for (int j = 0; j < ((SuperBlogList) object).blogs.size(); j++) {
                    Blog blog = ((SuperBlogList) object).blogs.get(j);
                    if (userId.equals(blog.author.id)) {
                        ((SuperBlogList) object).blogs.set(j, updateLikeState(isFollowing, blog));
                    }
                }
                feedAdapter.getItems().set(i, object);
            } else if (object instanceof BannerBlog && userId.equals(((BannerBlog) object).blog.author.id)) {
                feedAdapter.getItems().set(i, new BannerBlog(updateLikeState(isFollowing, ((BannerBlog) object).blog)));
            }
            feedAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Mutates the author in place: sets followed and moves followerCount by one, so 10 becomes 11
     * on follow and 9 on unfollow.
     */
    private Blog updateLikeState(boolean liked, Blog blog) {
        blog.author.followed = liked;
        if (liked) {
            blog.author.followerCount++;
        } else {
            blog.author.followerCount--;
        }
        return blog;
    }

    /**
     * At each position where blog.equals(item) holds, the new blog takes the old one's
     * displayState so the row keeps its current view state, then replaces it directly or inside a
     * rebuilt wrapper.
     */
    private void replaceItem(Blog blog) {
        for (int i = 0; i < feedAdapter.getItems().size(); i++) {
            if (blog.equals(feedAdapter.getItems().get(i))) {
                Object object = feedAdapter.getItems().get(i);
                if (object instanceof Blog) {
                    blog.displayState = ((Blog) object).displayState;
                    feedAdapter.getItems().set(i, blog);
                    feedAdapter.notifyItemChanged(i);
                } else if (object instanceof IndexedBlog) {
                    blog.displayState = ((IndexedBlog) object).blog.displayState;
                    feedAdapter.getItems().set(i, new IndexedBlog(blog, ((IndexedBlog) object).mIndex));
                    feedAdapter.notifyItemChanged(i);
                } else if (object instanceof SuperBlogList) {
                    SuperBlogList superBlogList = (SuperBlogList) object;
                    // For a grouped item, the new blog is swapped inside the group at the index
                    // indexOf finds, and the group itself stays in the list.
                    int index = superBlogList.blogs.indexOf(blog);
                    blog.displayState = superBlogList.blogs.get(index).displayState;
                    superBlogList.blogs.set(index, blog);
                    feedAdapter.notifyItemChanged(i);
                } else if (object instanceof BannerBlog) {
                    blog.displayState = ((BannerBlog) object).blog.displayState;
                    feedAdapter.getItems().set(i, new BannerBlog(blog));
                    feedAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void showBack() {
        // Ends the load-more animation once no load is running. It is posted so it runs on the
        // view's queue after the current work.
        if (!(((FeedView) presenter).isLoading())) {
            ((FragmentFeedBinding) binding).refreshLayout.post(() -> ((FragmentFeedBinding) binding).refreshLayout.finishLoadMore(0));
        }
    }

    @Override
    public void hideBack() {
        ((FragmentFeedBinding) binding).refreshLayout.post(() -> ((FragmentFeedBinding) binding).refreshLayout.finishRefresh(0));
    }

    @Override
    public void setLikeState(boolean refresh, int positionStart, int itemCount) {
        if (refresh) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            feedAdapter.notifyDataSetChanged();
        } else {
            feedAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
        updateEmptyState();
    }

    /**
     * With items, both empty views are hidden; with none, only the empty view that fits the feed
     * type is shown.
     */
    private void updateEmptyState() {
        if (CollectionUtils.isEmpty(feedAdapter.getItems())) {
            if (feedType == FeedType.SEARCH) {
                ((FragmentFeedBinding) binding).searchEmptyView.setVisibility(View.VISIBLE);
            } else {
                ((FragmentFeedBinding) binding).emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            ((FragmentFeedBinding) binding).emptyView.setVisibility(View.GONE);
            ((FragmentFeedBinding) binding).searchEmptyView.setVisibility(View.GONE);
        }
    }

    private void openFeedItem(Blog blog) {
        String feedTabName = null;
        // Only the MAIN, SMART, LATEST and ATTENTION feeds have a tab name; the detail screen
        // always opens, but the click is tracked only when a name was set.
        switch (feedType) {
            case MAIN:
                feedTabName = "homepage";
                break;
            case SMART:
                feedTabName = "featured";
                break;
            case LATEST:
                feedTabName = "latest";
                break;
            case ATTENTION:
                feedTabName = "following";
                break;
        }
        ScreenBinder.blogDetailBuilder(getPageContext().getId(), blog).start(getActivity());
        if (feedTabName != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("feedTabName", feedTabName);
            Analytics.trackWithUser("CLICK_IN_FEED", map, getPageContext().getMember());
        }
    }

    @Override
    public void refreshFeed() {
        // Only re-checks the empty state; the list itself is not redrawn here.
        updateEmptyState();
    }

    @Override
    public void onBannerClick(Blog blog) {
        openFeedItem(blog);
    }

    @Override
    public void onItemClick(int position, Blog blog) {
        openFeedItem(blog);
    }

    @Override
    public void onUserClick(String userId) {
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), userId).start(getActivity());
    }

    @Override
    public void onShare(Blog blog) {
        share(blog);
    }

    @Override
    public void onComment(Blog blog) {
        ScreenBinder.blogDetailBuilder(getPageContext().getId(), blog).withFromComment(true).start(getActivity());
    }

    @Override
    public void onLinkClick(Blog blog) {
        ActivityNavigator.openUrl(getBaseActivity(), blog.linkUrl, blog.linkTitle, true);
    }

    @Override
    public void onHeaderClick() {
        ScreenBinder.postLeaderboardBuilder(getPageContext().getId()).start(getActivity());
    }

    @Override
    public void onBigClick() {
        ((FeedView) presenter).notifyDataChanged();
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSmallClick() {
        ((FeedView) presenter).scrollToTop();
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPraise(int position, Blog blog) {
        // An unliked blog goes straight to the presenter. A liked one asks for confirmation first;
        // the dialog labels its positive button no and its negative button yes, so the presenter
        // call hangs on the negative listener.
        if (!blog.liked) {
            ((FeedView) presenter).onBlogPraised(blog, position);
        } else {
            new CommonDialog.Builder(getBaseActivity())
                    .setTitle(getString(R.string.alert_unlink_confirm))
                    .setPositiveButton(R.string.no)
                    .setNegativeButton(R.string.yes)
                    .setNegativeListener((dialog, view) -> ((FeedView) presenter).onBlogOpened(blog, position))
                    .showDialog();
        }
    }

    public void setSearchKeyword(String searchKeyword) {
        // Setting a keyword immediately reloads the search from the first page.
        this.searchKeyword = searchKeyword;
        initData();
    }

    public void scrollToTopAndLoad() {
        layoutManager.scrollToPositionWithOffset(0, 0);
        initData();
    }

    @Override
    public void updateBlog(Blog blog, int position) {
        // Mutates the Blog in place and redraws only the row at position.
        blog.pending = true;
        feedAdapter.notifyItemChanged(position);
    }

    public void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }


    public void share(Blog blog) {
        // Each call registers a new share handler and stores it on the host activity, which must
        // be a MagicTribeActivity for the cast. The dialog's listener is then built from that
        // stored handler, the shared shareListener and the blog's id and title.
        ShareDialog shareDialog = new ShareDialog(getActivity());
        WbShareHandler shareHandler = new WbShareHandler(getActivity());
        shareHandler.registerApp();
        ((MagicTribeActivity) getActivity()).setShareHandler(shareHandler);
        shareDialog.setShareListener(new ShareActionHandler(getBaseActivity(), shareListener, MagicTribeApplication.getWxApi(), ((MagicTribeActivity) getActivity()).getShareHandler(), blog.id, blog.title), blog.title);
        shareDialog.show();
    }
}
