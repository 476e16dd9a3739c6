/*
 * Shows one blog post and its comments in a RecyclerView whose rows come from
 * BlogDetailPresenter2's item list, rendered by a MultiTypeAdapter that maps each model class to
 * its own view delegate. The activity draws the toolbar, cover and bottom bar from the current
 * Blog, and sends clicks and presenter callbacks either to presenter calls or to other screens
 * built through ScreenBinder. Scroll events drive two toolbar fades, show or hide the like button,
 * release off-screen videos and trigger loading the next page. RxBus events for new comments, blog
 * updates and like changes are filtered by page context id and blog id, then applied to the
 * presenter list and the adapter. initViews must run before initData, because initData binds the
 * blog into views, animators and the adapter that initViews creates.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.navigation.ScreenBinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityBlogDetailBinding;
import com.prirara.tribe.android.databinding.DialogFeatureLayoutBinding;
import com.prirara.tribe.android.databinding.DialogLikeLayoutBinding;
import com.prirara.tribe.android.event.ResetEvent;
import com.prirara.tribe.android.event.types.BlogUpdateEvent;
import com.prirara.tribe.android.event.types.CoverEvent;
import com.prirara.tribe.android.event.types.ImageEvent;
import com.prirara.tribe.android.event.types.ImageUpdateEvent;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.event.types.UserHolder;
import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.model.api.request.PostFeatureRequest;
import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.message.TextAction;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentFooterDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentMoreDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.ContentFooterAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.ContentGifAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.ContentImageAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.ExternalLinkDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.FooterContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.HeaderContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.KeywordsContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.LikeContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.LinkContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.LoadedAllDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.SeparatorDelegate;
import com.prirara.tribe.android.module.blogdetail.adapter.TextContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.VideoContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.WriteCommentDelegate;
import com.prirara.tribe.android.module.blogdetail.comment.BlogContentView;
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
import com.prirara.tribe.android.module.blogdetail.model.PlaceholderItem;
import com.prirara.tribe.android.module.blogdetail.model.QuoteItem;
import com.prirara.tribe.android.module.blogdetail.model.RankedItem;
import com.prirara.tribe.android.module.blogdetail.model.SearchItem;
import com.prirara.tribe.android.module.blogdetail.model.SimpleItem;
import com.prirara.tribe.android.module.blogdetail.model.TextItem;
import com.prirara.tribe.android.module.blogdetail.model.VideoItem;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogDetailPresenter2;
import com.prirara.tribe.android.module.feed.adapter.FeedItemBinder;
import com.prirara.tribe.android.module.preview.ImagePreviewActivity;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.writeblog.util.BlogPublisher;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.ui.widget.MenuPopupWindow;
import com.prirara.tribe.android.util.AccountUtils;
import com.prirara.tribe.android.util.ActivityNav;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.animation.ToggleAnimator;
import com.prirara.tribe.android.util.dialog.AppDialog;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.share.ShareUiListener;
import com.prirara.tribe.android.util.share.ShareActionHandler;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Throughout the class the presenter built by createPresenter is cast to BlogDetailPresenter2, so
 * any presenter returned there must be that type or a subclass of it.
 */
public class BlogDetailActivity extends MagicTribeActivity implements BlogContentView, com.prirara.tribe.android.module.blogdetail.BlogDetailView {

    /**
     * Created with no items; initViews gives it the presenter's list and registers a delegate for
     * every item class that list can hold.
     */
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Null until initViews runs, which is why onDestroy checks it before reading the first visible
     * position.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Set in initData and later passed both to the Tencent result forwarding and to the share
     * dialog handler.
     */
    private IUiListener shareListener;

    /**
     * toolbarFade is toggled only for posts with a cover, while headerFade runs for every post and
     * cross-fades the toolbar title into the author row.
     */
    private ToggleAnimator toolbarFade;
    private ToggleAnimator headerFade;

    /**
     * Guide overlay built in initViews; next() steps through it and GuideListener fills it with
     * highlights.
     */
    private zhy.com.highlight.HighLight guideHighlight;

    /**
     * Set from the launching screen by ScreenBinder; blogId is used when no Blog object was
     * passed, and scrollToComments picks the starting position in initData.
     */
    String blogId;
    Blog blog;
    boolean scrollToComments;

    /**
     * Starts true, so the first updateHeaderStyle call draws the no-cover style; bindBlog restyles
     * only when a loaded blog changes this value.
     */
    private boolean hasNoCover = true;
    /**
     * Set in initData and cleared by recordReadOnStop, so the presenter's comments are cleared at
     * most once per initData run.
     */
    private boolean hasReadRecorded;

    /**
     * Tracks landscape orientation; while true, scrolling does not release a playing feed video.
     */
    private boolean isFullscreen;
    /**
     * Captured in onPause so onResume restarts only a video that was playing when the screen was
     * left.
     */
    private boolean wasVideoPlaying;

    @Override
    protected BasePresenter createPresenter() {
        // newDetailPresenter is protected, so a subclass can supply another presenter without
        // overriding this method.
        return newDetailPresenter();
    }

    @Override
    protected void injectDependencies() {
        // Binds the extras this screen was started with into its fields through ScreenBinder.
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected void saveState(Bundle bundle) {
        ScreenBinder.saveState(this, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // GSYVideoManager is a process-wide singleton, so the play tag is checked to act only on a
        // player started by this screen's video rows.
        if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            // A video the user had paused before leaving stays paused on return.
            if (wasVideoPlaying) {
                GSYVideoManager.onResume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            // Read before GSYVideoManager.onPause, since after pausing isPlaying would report
            // false and the video would never resume.
            wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Leaving for the image preview or web view opened from this post is not treated as
        // leaving the post, so reading is not recorded then.
        if (!MagicTribeApplication.isTopActivity(ImagePreviewActivity.class)
                && !MagicTribeApplication.isTopActivity(WebViewActivity.class)) {
            recordReadOnStop();
        }
    }

    @Override
    protected void onDestroy() {
        ((ActivityBlogDetailBinding) binding).recyclerView.setAdapter(null);
        // The first visible position is handed to the presenter before super.onDestroy runs; the
        // null check covers teardown before initViews created the layout manager.
        if (layoutManager != null) {
            ((BlogDetailPresenter2) presenter).setPosition(layoutManager.findFirstVisibleItemPosition());
        }

        super.onDestroy();

        // Videos are released only when the current player belongs to this screen, leaving players
        // owned by other screens alone.
        if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any orientation other than landscape, including portrait and undefined, clears the
        // fullscreen flag.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isFullscreen = false;
            return;
        }
        isFullscreen = true;
    }

    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it handled the press by leaving fullscreen video;
        // only when it did not, or the content view is missing, does the activity go back
        // normally.
        if (findViewById(android.R.id.content) == null || !StandardGSYVideoPlayer.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blog_detail;
    }

    @Override
    protected void initViews() {
        // MultiTypeAdapter chooses a delegate from each item's class, so every class the presenter
        // can put in its list needs a registration here or that row cannot be bound.
        adapter.register(BlogInfo.class, new HeaderContentAdapter(this, getPageContext()));
        adapter.register(BlogLink.class, new ExternalLinkDelegate(this, getPageContext()));
        adapter.register(ImageItem.class, new ContentImageAdapter(this, getPageContext()));
        adapter.register(DividerItem.class, new TextContentAdapter(this, getPageContext()));
        adapter.register(TextItem.class, new ContentGifAdapter(this, getPageContext()));
        adapter.register(QuoteItem.class, new LinkContentAdapter(this, getPageContext()));
        adapter.register(VideoItem.class, new VideoContentAdapter(this, getPageContext()));
        adapter.register(EmptyItem.class, new ContentFooterAdapter(this, getPageContext()));
        adapter.register(BlogBackground.class, new SeparatorDelegate(this, getPageContext()));
        adapter.register(LikesItem.class, new LikeContentAdapter(this, getPageContext()));
        adapter.register(BlogExtra.class, new KeywordsContentAdapter(this, getPageContext()));
        adapter.register(CountItem.class, new WriteCommentDelegate(this, getPageContext()));
        // ContentItem is linked to two delegates, and the class linker picks one for each item at
        // bind time.
        adapter.register(ContentItem.class)
                .to(new CommentAdapter(this, getPageContext()), new CommentReplyAdapter(this, getPageContext()))
                .withClassLinker((position, item) -> {
                    // A null author selects CommentAdapter; any non-null author selects
                    // CommentReplyAdapter.
                    if (((ContentItem) item).author == null) {
                        return CommentAdapter.class;
                    }
                    return CommentReplyAdapter.class;
                });
        adapter.register(SimpleItem.class, new CommentMoreDelegate(this));
        adapter.register(RankedItem.class, new CommentFooterDelegate(this, getPageContext()));
        adapter.register(PlaceholderItem.class, new FooterContentAdapter(this, getPageContext()));
        adapter.register(SearchItem.class, new LoadedAllDelegate(this, getPageContext()));
        // Later changes are made on the presenter's list and then reported to the adapter through
        // the notify methods below.
        adapter.setItems(((BlogDetailPresenter2) presenter).getItems());

        layoutManager = new LinearLayoutManager(this);

        ((ActivityBlogDetailBinding) binding).recyclerView.addItemDecoration(new com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration(getBaseActivity()) {
            @Override
            public com.yanyusong.y_divideritemdecoration.Y_Divider getDivider(int position) {
                // The divider below each row is computed from the presenter's list, comparing that
                // row with the one after it.
                List<Object> items = ((BlogDetailPresenter2) BlogDetailActivity.this.presenter).getItems();
                // The last row, and any pair where either row is not a BlogItemBase, get an empty
                // divider.
                if (position < items.size() - 1) {
                    Object object1 = items.get(position);
                    Object object2 = items.get(position + 1);
                    if (object1 instanceof BlogItemBase && object2 instanceof BlogItemBase) {
                        BlogBlock block = ((BlogItemBase) object1).blogData;
                        BlogBlock block2 = ((BlogItemBase) object2).blogData;
                        // The gap depends on the block types of both rows: if either is "link" the
                        // height is 20; two "text" blocks get 8; any other pair, such as text then
                        // image, gets 15.
                        int height = !"link".equals(block.type) && !"link".equals(block2.type) ? "text".equals(block.type) && "text".equals(block2.type) ?
                                8 : 15 : 20;
                        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()
                                .setBottomSideLine(true, 0, height, 0.0F, 0.0F).create();
                    }
                }
                return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder().create();
            }
        });
        ((ActivityBlogDetailBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((ActivityBlogDetailBinding) binding).recyclerView.setAdapter(adapter);

        // Back, share, more and write-comment actions are wired here; share, more, write-comment
        // and collect are filtered until the blog is loaded, since their handlers read blog
        // fields.
        RxViews.clicks(((ActivityBlogDetailBinding) binding).ivBack).subscribe(e -> onBackPressed());

        RxViews.clicks(((ActivityBlogDetailBinding) binding).ivShare).filter(e -> blog != null)
                .subscribe(e -> showShareDialog());

        RxViews.clicks(((ActivityBlogDetailBinding) binding).ivMore).filter(e -> blog != null)
                .subscribe(e -> showMoreMenu());

        // Passing a null comment opens the write-comment sheet for the post itself rather than a
        // reply.
        RxViews.clicks(((ActivityBlogDetailBinding) binding).tvWriteComment).filter(e -> blog != null)
                .subscribe(e -> onLikeComment((Comment) null));

        RxViews.clicks(((ActivityBlogDetailBinding) binding).llCommentAction).subscribe(e -> scrollToComments());

        RxViews.clicks(((ActivityBlogDetailBinding) binding).llCollectAction).filter(e -> blog != null)
                .subscribe(e -> toggleCollect());

        // Not filtered on blog because toggleLike checks for a null blog itself.
        RxViews.clicks(((ActivityBlogDetailBinding) binding).fabLike).subscribe(e -> toggleLike());

        // hideLoading opens the post author's personal page, so both the avatar and the author
        // name lead there.
        RxViews.clicks(((ActivityBlogDetailBinding) binding).ivAvatar).subscribe(e -> hideLoading());

        RxViews.clicks(((ActivityBlogDetailBinding) binding).tvAuthorName).subscribe(e -> hideLoading());

        // Two clicks on the toolbar smooth-scroll the list back to the first row.
        RxViews.multiClicks(((ActivityBlogDetailBinding) binding).toolbar, 2)
                .subscribe(click -> layoutManager.smoothScrollToPosition(((ActivityBlogDetailBinding) binding).recyclerView,
                        new RecyclerView.State(), 0));

        // Each scroll event updates the toolbar fades and the like button.
        com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView.scrollEvents(((ActivityBlogDetailBinding) binding).recyclerView).subscribe(new Consumer() {
            // headerHeight is the scroll depth after which the header counts as gone; the two
            // thresholds are per-event dy limits in pixels for showing and hiding the like button.
            private int headerHeight = ResourceUtils.getResources()
                    .getDimensionPixelOffset(R.dimen.detail_header_height);
            private int fabHideThreshold = -DisplayUtil.dp2px(10.0F);
            private int fabShowThreshold = DisplayUtil.dp2px(3.0F);

            @Override
            public void accept(Object o) throws Exception {
                handleScroll((com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent) o);
            }

            public void handleScroll(com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent event) throws Exception {
                // With a cover, the toolbar background fades in as soon as the first row is no
                // longer fully visible.
                if (!hasNoCover && toolbarFade != null) {
                    toolbarFade.setShown(layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
                }
                if (headerFade != null) {
                    // The header fade shows once the first visible row is past position 0, or once
                    // row 0 has scrolled up by more than headerHeight; with headerHeight 200px and
                    // a child top of -250, 250 > 200 so it shows.
                    headerFade.setShown(layoutManager.findFirstVisibleItemPosition() > 0
                            || layoutManager.getChildAt(0) != null
                            && -layoutManager.getChildAt(0).getTop() > headerHeight);
                }

                // Scrolling up by more than 10dp in one event shows the like button; scrolling
                // down by more than 3dp may hide it.
                if (event.dy() < fabHideThreshold) {
                    ((ActivityBlogDetailBinding) binding).fabLike.show();
                } else if (event.dy() > fabShowThreshold) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Hiding needs a non-zero reply count and a last visible position beyond it;
                    // with a reply count of 0 the button never hides here.
                    if (((BlogDetailPresenter2) presenter).getReplyCount() != 0
                            && lastVisibleItem > ((BlogDetailPresenter2) presenter).getReplyCount()) {
                        ((ActivityBlogDetailBinding) binding).fabLike.hide();
                    }
                }
            }
        });

        ((ActivityBlogDetailBinding) binding).recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutType.LINEAR) {

            // Refreshed on every scroll and compared against the global player's position.
            int firstVisible;
            int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                super.onScrollStateChanged(recyclerView, state);
                // Waiting for idle avoids rebinding video rows while the list is still moving.
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyVisibleItemChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();

                // A negative play position means no player is active; only players tagged with the
                // feed tag are checked.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag().equals(FeedItemBinder.TAG)) {
                        // A feed player scrolled out of the visible range is released unless the
                        // screen is in fullscreen; notifyDataSetChanged then rebinds every row so
                        // none keeps a released player.
                        if ((position < firstVisible || position > lastVisible) && !isFullscreen) {
                            GSYVideoPlayer.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onLoadMore() {
                // The presenter may still be null when an early scroll callback arrives; the
                // next-page request is made only while it reports more comments.
                if (presenter != null && ((BlogDetailPresenter2) presenter).hasMore()) {
                    ((BlogDetailPresenter2) presenter).setRefreshing(false);
                }
            }
        });

        // Runs with hasNoCover still true, so the header uses the no-cover style until bindBlog
        // finds a cover.
        updateHeaderStyle();

        // Both fades animate over 600, and this one also switches the toolbar divider with the
        // shown state.
        toolbarFade = new ToggleAnimator(((ActivityBlogDetailBinding) binding).toolbar, 600) {
            @Override
            protected void onShownChanged(boolean displayed) {
                ((ActivityBlogDetailBinding) binding).toolbarDivider.setVisibility(displayed ? View.VISIBLE : View.INVISIBLE);
            }

            // Alpha grows linearly to 76 of 255 at full progress; at progress 0.5 the background
            // is black at alpha 38.
            @Override
            protected void onProgressChanged(float progress) {
                ((ActivityBlogDetailBinding) binding).toolbar.setBackgroundColor(Color.argb((int) (76.5 * progress), 0, 0, 0));
            }
        };

        // Shares the toolbar view with toolbarFade but drives the title and the author row instead
        // of the background.
        headerFade = new ToggleAnimator(((ActivityBlogDetailBinding) binding).toolbar, 600) {
            @Override
            protected void onShownChanged(boolean shown) {
                // On the first show the author row is made visible at alpha 0 so the fade below
                // can bring it in.
                if (shown && ((ActivityBlogDetailBinding) binding).llToolbarAuthor.getVisibility() == View.GONE) {
                    ((ActivityBlogDetailBinding) binding).llToolbarAuthor.setAlpha(0f);
                    ((ActivityBlogDetailBinding) binding).llToolbarAuthor.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onProgressChanged(float progress) {
                // The first half of the animation fades the title out and the second half fades
                // the author row in; at 0.25 the title is at 0.5, at 0.75 the author row is at
                // 0.5.
                if (progress < 0.5f) {
                    ((ActivityBlogDetailBinding) binding).tvTitle.setAlpha(1 - 2 * progress);
                    ((ActivityBlogDetailBinding) binding).llToolbarAuthor.setAlpha(0f);
                } else {
                    ((ActivityBlogDetailBinding) binding).tvTitle.setAlpha(0f);
                    ((ActivityBlogDetailBinding) binding).llToolbarAuthor.setAlpha(2 * progress - 1);
                }
            }
        };

        // The overlay steps through its highlights and is not removed automatically; GuideListener
        // adds the highlights once layout is done.
        guideHighlight = new zhy.com.highlight.HighLight(this)
                .enableNext()
                .maskColor(ResourceUtils.getColor(this, R.color.color_B2000000))
                .autoRemove(false)
                .setOnLayoutCallback(new GuideListener(this));
    }

    // Refreshes the first fully visible video item once scrolling has stopped
    private void notifyVisibleItemChanged() {
        int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
        // Either position is -1 when no row is fully visible, and a last position past the item
        // count means the layout is out of step with the adapter.
        if (firstVisible == -1 || lastVisible == -1 || lastVisible >= adapter.getItems().size()) {
            return;
        }
        for (int i = firstVisible; i <= lastVisible; i++) {
            if (adapter.getItems().get(i) instanceof VideoItem) {
                // Only the first video row in the range is refreshed, with a payload of true so
                // its delegate can do a partial bind.
                adapter.notifyItemChanged(i, true);
                break;
            }
        }
    }

    /**
     * Advances to the next highlight while the overlay is showing and has one; otherwise removes
     * the overlay.
     */
    public void next(View view) {
        if (guideHighlight.isShowing() && guideHighlight.isNext()) {
            guideHighlight.next();
        } else {
            guideHighlight.remove();
        }
    }

    /**
     * Holds the activity weakly so this listener does not keep a finished activity reachable. onLayouted()
     * returns early once the activity is gone.
     */
    private static class GuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {

        /**
         * Only the weak reference is kept, so the activity must be fetched and null-checked on
         * every callback.
         */
        private final WeakReference<BlogDetailActivity> activityRef;

        private GuideListener(BlogDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onLayouted() {
            // Null once the activity has been collected, in which case no guide is added.
            BlogDetailActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // The guide is shown once per install: after it is shown the preference is set and
            // this check returns early on later layouts.
            if (MagicTribeApplication.getPreferences().getBoolean("guide_view_blog")) {
                return;
            }

            // Two highlights are queued, first the like control group and then the collect action,
            // each with its own tip layout, margin callback and circular shape.
            activity.guideHighlight.addHighLight(R.id.like_mask_group, R.layout.layout_guide_blog_like,
                            new zhy.com.highlight.position.OnBaseCallback() {
                                @Override
                                public void getPosition(float offsetX, float offsetY, RectF widgetRect, zhy.com.highlight.HighLight.MarginInfo info) {
                                    // Tip margins are derived from the highlighted widget's size
                                    // and offsets, shifted by fixed dp amounts so the tip sits
                                    // beside the control.
                                    info.rightMargin = widgetRect.width() + offsetX + ResourceUtils.dpToPx(5F);
                                    info.bottomMargin = widgetRect.height() + offsetY - ResourceUtils.dpToPx(30F);
                                }
                            },
                            new zhy.com.highlight.shape.CircleLightShape(0.0F, 0.0F, ResourceUtils.dpToPx(5f)))
                    .addHighLight(R.id.ll_collect_action, R.layout.layout_guide_blog_collection, new zhy.com.highlight.position.OnBaseCallback() {
                        @Override
                        public void getPosition(float offsetX, float offsetY, RectF widgetRect, zhy.com.highlight.HighLight.MarginInfo info) {
                            info.rightMargin = widgetRect.width() + offsetX - widgetRect.width() / 2F;
                            info.bottomMargin = widgetRect.height() + offsetY + ResourceUtils.dpToPx(10F);
                        }
                    }, new zhy.com.highlight.shape.CircleLightShape(ResourceUtils.dpToPx(10F),
                            ResourceUtils.dpToPx(10F), ResourceUtils.dpToPx(3F)));
            // Shown before the preference is written, so a failure while showing leaves the guide
            // eligible on the next layout.
            activity.guideHighlight.show();
            // Marks the guide as seen so the check above skips it from now on.
            MagicTribeApplication.getPreferences().putBoolean("guide_view_blog", true);

        }
    }

    @Override
    protected void initData() {
        // 3 is the value scrollToPosition treats as jumping to the comment section; 0 is the
        // default used when the post is opened normally.
        int position = 0;
        if (scrollToComments) {
            position = 3;
        }
        // Without a Blog object the presenter gets only the id, used as both comment id and blog
        // id; with one, it also gets the starting scroll position.
        if (blog == null) {
            ((BlogDetailPresenter2) presenter).setCommentId(blogId);
            ((BlogDetailPresenter2) presenter).setBlogId(blogId);
        } else {
            ((BlogDetailPresenter2) presenter).setCommentId(blog.id);
            ((BlogDetailPresenter2) presenter).scrollTo(position);
        }

        // Registration is what makes the @Subscribe handlers below receive events.
        RxBusProvider.get().register(this);
        // The Weibo share handler is created and registered before any share dialog can use it.
        setShareHandler(new WbShareHandler(this));
        getShareHandler().registerApp();
        shareListener = new ShareUiListener();

        // Starts timing the read and arms recordReadOnStop.
        Analytics.timeEvent("READ_POST");
        hasReadRecorded = true;

        if (blog != null) {
            bindBlog();

            ((ActivityBlogDetailBinding) binding).getRoot().post(() -> {
                // Posted to the root view so it runs after the first layout, when fully visible
                // positions can be read.
                notifyVisibleItemChanged();
            });

            // The read counter and rating prompt apply only when the post is opened at its top,
            // not when it jumps to comments.
            if (position == 0) {

                // The counter goes up on every such open; the prompt appears on every 50th read,
                // such as 50 or 100, and not at 49, unless the rating preference is already set.
                int count = ResourceUtils.incrementPostReadCounter();
                if (count > 0 && count % 50 == 0
                        && !MagicTribeApplication.getPreferences().getBoolean("have_rating")) {
                    ActivityNav.showRatingDialog(this);
                }
            }
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    protected BlogDetailPresenter2 newDetailPresenter() {
        return new BlogDetailPresenter2(blog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Tencent SDK so a QQ share's outcome reaches shareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    private void bindBlog() {
        // The local value shadows the field; the header is restyled only when the cover state
        // actually changes.
        boolean hasNoCover = TextUtils.isEmpty(blog.background);
        // Comparing before updating keeps updateHeaderStyle from running on every rebind.
        if (hasNoCover != this.hasNoCover) {
            this.hasNoCover = hasNoCover;
            updateHeaderStyle();
        }

        if (!hasNoCover) {
            // A width suffix is appended to the cover URL to request a resized image.
            ImageLoader.loadImage(((ActivityBlogDetailBinding) binding).ivCover, blog.background + QiniuImageUrls.width1280());
        }

        // The "Discussion" category gets the question title; every other category gets the blog
        // title.
        if ("Discussion".equals(blog.category)) {
            ((ActivityBlogDetailBinding) binding).tvTitle.setText(getResources().getString(R.string.ask_question));
        } else {
            ((ActivityBlogDetailBinding) binding).tvTitle.setText(getResources().getString(R.string.blog));
        }

        // Author, comment count and like state are copied from the blog each time it is bound, so
        // replacing the blog field must be followed by bindBlog.
        ImageLoader.loadAvatar(((ActivityBlogDetailBinding) binding).ivAvatar, blog.author.avatar);
        ((ActivityBlogDetailBinding) binding).tvAuthorName.setText(blog.author.getDisplayName());
        ((ActivityBlogDetailBinding) binding).tvCommentCount.setText(getString(R.string.comment_count, blog.commentCount));
        ((ActivityBlogDetailBinding) binding).fabLike.setSelected(blog.liked);

        // showCollectState refreshes the collect button from blog.collected.
        showCollectState();

        // A full refresh, because the blog's new data can affect any row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches every header and bottom-bar view between two styles chosen by hasNoCover, with
     * lighter colors and white icons when a cover image is shown.
     */
    private void updateHeaderStyle() {
        ((ActivityBlogDetailBinding) binding).ivCover.setVisibility(hasNoCover ? View.GONE : View.VISIBLE);
        ((ActivityBlogDetailBinding) binding).viewNoCoverBg.setVisibility(hasNoCover ? View.VISIBLE : View.INVISIBLE);
        ((ActivityBlogDetailBinding) binding).toolbarDivider.setBackgroundColor(getResources()
                .getColor(hasNoCover ? R.color.color_cccccc : R.color.color_7FFFFFFF));
        ((ActivityBlogDetailBinding) binding).toolbarDivider.setVisibility(hasNoCover ? View.VISIBLE : View.INVISIBLE);

        // bottom layout
        ((ActivityBlogDetailBinding) binding).llBottom.setBackgroundColor(getResources()
                .getColor(hasNoCover ? R.color.detail_bottom_layout_bg : R.color.detail_bottom_layout_bg_with_bg));
        ((ActivityBlogDetailBinding) binding).tvWriteComment.setBackgroundResource(hasNoCover ? R.drawable.sel_bg_detail_comment
                : R.drawable.sel_bg_detail_comment_with_bg);
        ((ActivityBlogDetailBinding) binding).tvWriteComment.setTextColor(getResources()
                .getColorStateList(hasNoCover ? R.color.sel_text_detail_comment : R.color.sel_text_detail_comment_with_bg));

        // One color state list is shared by the comment count and collect labels so both match the
        // current style.
        ColorStateList bottomTextColor = ResourceUtils.getColorStateList(this,
                hasNoCover ? R.color.sel_text_detail_bottom : R.color.sel_text_detail_bottom_with_bg);

        ((ActivityBlogDetailBinding) binding).tvCommentCount.setTextColor(bottomTextColor);
        ((ActivityBlogDetailBinding) binding).tvCollect.setTextColor(bottomTextColor);
        ((ActivityBlogDetailBinding) binding).ivComment.setImageResource(hasNoCover
                ? R.drawable.sel_ic_blog_comment : R.drawable.sel_ic_blog_comment_white);
        ((ActivityBlogDetailBinding) binding).ivCollect.setImageResource(hasNoCover
                ? R.drawable.sel_ic_collect : R.drawable.sel_ic_collect_white);
    }

    @Override
    public void updateComment(Blog blog, int lastCurrent, int current, int count) {
        // lastCurrent is a scroll code for scrollToPosition, while current and count give the
        // adapter range to rebind.
        scrollToPosition(lastCurrent);
        updateCommentFooter();
        // Runs after updateCommentFooter, so a footer row removed there is already gone from the
        // list before this range is rebound.
        adapter.notifyItemRangeChanged(current, count);
    }

    @Override
    public void removeComment(Blog blog) {
        // The new blog replaces the field first, because bindBlog and the later handlers read it.
        this.blog = blog;
        ((BlogDetailPresenter2) presenter).showBlog(blog);
        bindBlog();
        ((BlogDetailPresenter2) presenter).setRefreshing(false);
    }

    @Override
    public void updateLikeState(boolean likeComment, int last, int current) {
        // A liked comment scrolls the list to the comment section before the footer and rows are
        // refreshed.
        if (likeComment) {
            scrollToComments();
        }
        updateCommentFooter();
        // The RecyclerView range API reads the second argument as an item count, so current is
        // used as a count here.
        adapter.notifyItemRangeChanged(last, current);
    }

    private void scrollToComments() {
        // The loop is bounded by the adapter's item count but reads the presenter's list, and it
        // scrolls to the first CountItem, the write-comment row.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((BlogDetailPresenter2) presenter).getItems().get(i) instanceof CountItem) {
                // The index is copied to a final local so the posted lambda can use it; posting
                // lets the scroll run after any pending layout.
                final int tempPos = i;
                ((ActivityBlogDetailBinding) binding).recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(tempPos, 0));
                break;
            }
        }
    }

    private void scrollToPosition(int position) {
        // Only the codes 0, 2 and 3 do anything; any other value leaves the scroll position as it
        // is.
        switch (position) {
            case 0:
                // Code 0 uses the presenter's comment count as the target row position.
                int commentPosition = ((BlogDetailPresenter2) presenter).getCommentCount();
                layoutManager.scrollToPositionWithOffset(commentPosition, 0);
                break;
            // Code 2 returns to the top of the post.
            case 2:
                layoutManager.scrollToPositionWithOffset(0, 0);
                break;
            // Code 3 scrolls to the write-comment row.
            case 3:
                scrollToComments();
                break;
        }
    }

    @Override
    public void onListRefreshed() {
        // Which presenter call runs depends on whether the post's author is followed; this reads
        // blog.author, so a loaded blog is required.
        if (!blog.author.followed) {
            ((BlogDetailPresenter2) presenter).showError();
        } else {
            ((BlogDetailPresenter2) presenter).notifyChanged();
        }
    }

    @Override
    public void showTip(String commentId) {
        // Finds the comment by id through the presenter and opens its reply list without the
        // keyboard.
        onDeleteComment(((BlogDetailPresenter2) presenter).findComment(commentId));
    }

    @Override
    public void onDeleteComment(Comment comment) {
        // Both comment callbacks open the reply list screen; the flag decides whether the keyboard
        // is shown there.
        openCommentList(comment, false);
    }

    @Override
    public void onReplyComment(Comment comment) {
        openCommentList(comment, true);
    }

    @Override
    public void onEditComment(Comment comment) {
        // Chooses the presenter call from the comment's current liked state.
        if (comment.liked) {
            ((BlogDetailPresenter2) presenter).unlikeComment(comment);
        } else {
            ((BlogDetailPresenter2) presenter).likeComment(comment);
        }
    }

    @Override
    public void onUnlikeBlog(String blogId, String blogTitle) {
        // The blog id and title are passed to openUrl as the address and the page title.
        ActivityNavigator.openUrl(this, blogId, blogTitle, true);
    }

    @Override
    public void showBlog(TextAction action) {
        // A "posts" action in the current community, matched by community name, opens another
        // detail screen for the given post; any other action opens its content as a URL.
        if (action.communityName != null && getPageContext().getCommunityModel().name.equals(action.communityName)
                && "posts".equals(action.action)) {
            // An empty action value in that case does nothing.
            if (!TextUtils.isEmpty(action.actionValue)) {
                ScreenBinder.blogDetailBuilder(getPageContext().getId(), (Blog) null).withBlogId(action.actionValue).start(this);
            }
        } else {
            ActivityNavigator.openUrl(this, action.content, action.content, true);
        }
    }

    @Override
    public void onLoadFinished() {
        // When the presenter finishes loading, the share dialog opens, and it does so only once a
        // blog is set.
        showShareDialog();
    }

    @Override
    public void onReportComment(Comment item) {
        // A single-item bottom sheet whose one entry, shown in the warning color, deletes the
        // comment.
        List<BottomDialog.Item> items = new ArrayList<>();
        items.add(new BottomDialog.Item(ResourceUtils.getString(R.string.delete_comment), ResourceUtils.getColor(this, R.color.btn_dialog_warn)));

        // Index 0 is the only item, so no other index can reach the presenter.
        new BottomDialog.Builder(this).setItems(items).setItemListener((index, text) -> {
            switch (index) {
                case 0:
                    ((BlogDetailPresenter2) presenter).deleteComment(item);
                    break;
            }
        }).show();
    }

    @Override
    public void onCommentDeleted(CheckInResult result) {
        // Shows the task prompt, then lets the base activity handle the returned result.
        TaskManager.showLikeTask(BlogDetailActivity.this);
        super.handleMessage(result);
    }

    @Override
    @Subscribe
    public void onDeleteCommentEvent(ImageEvent event) {
        // The event's image field carries a Comment; events for other pages or other posts are
        // ignored, and a loaded blog is needed for the id check.
        if (event.matchesTag(getPageContext().getId())) {
            Comment matchComment = event.image;
            if (!TextUtils.equals(blog.id, matchComment.blogId)) {
                return;
            }
            ((BlogDetailPresenter2) presenter).insertComment(matchComment);

            // The footer is updated before the full refresh, so its row changes are included in
            // that refresh.
            updateCommentFooter();
            ((ActivityBlogDetailBinding) binding).tvCommentCount.setText(getString(R.string.comment_count, blog.commentCount));

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLikeState() {
        ((ActivityBlogDetailBinding) binding).fabLike.setSelected(blog.liked);
    }

    @Override
    public void showCollectState() {
        // Both the selected state and the label follow blog.collected, so they change together.
        boolean selected = blog.collected;
        ((ActivityBlogDetailBinding) binding).llCollectAction.setSelected(selected);
        ((ActivityBlogDetailBinding) binding).tvCollect.setText(selected ? R.string.already_collect : R.string.collect);
    }

    @Override
    public void notifyItemChanged(int position) {
        // Pass-throughs the presenter calls after editing its list, so the adapter sees each
        // change.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    @Subscribe
    public void onUpdateBlogEvent(BlogUpdateEvent event) {
        // Only updates tagged with this page's context id are applied.
        if (event.matchesTag(getPageContext().getId())) {
            blog = event.blog;
            ((BlogDetailPresenter2) presenter).showBlog(blog);
            // The list returns to the top before the new blog is bound.
            scrollToPosition(2);
            bindBlog();
        }
    }

    @Override
    @Subscribe
    public void onOnHomeKeyPressedEvent(ResetEvent event) {
        // Treated like leaving the screen, so the read is recorded at most once either way.
        recordReadOnStop();
    }

    @Override
    @Subscribe
    public void onOnNewCommentEvent(MessageEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            // A new comment for another post is ignored; one for this post is added by the
            // presenter and the count label is refreshed.
            Comment message = event.message;
            if (!TextUtils.equals(message.blogId, blog.id)) {
                return;
            }
            ((BlogDetailPresenter2) presenter).showComment(message);
            updateCommentFooter();
            ((ActivityBlogDetailBinding) binding).tvCommentCount.setText(getString(R.string.comment_count, blog.commentCount));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @Subscribe
    public void onLikeEvent(UserUpdateEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            // The blogId extra takes priority over the loaded blog's id when picking the id to
            // match.
            String likeId = "";
            if (blogId != null) {
                likeId = blogId;
            } else if (blog != null) {
                likeId = blog.id;
            }
            // A match sets the blog's liked flag and selects the like button; this handler needs
            // the blog to be loaded.
            if (event.user != null && likeId.equals(event.user.id)) {
                blog.liked = true;
                ((ActivityBlogDetailBinding) binding).fabLike.setSelected(true);
            }
        }
    }

    @Override
    @Subscribe
    public void onUnLikeEvent(UserHolder holder) {
        // The same id choice as the like handler, but this handler has no page context filter, so
        // an unlike from any page with a matching id applies.
        String likeId = "";
        if (blogId != null) {
            likeId = blogId;
        } else if (blog != null) {
            likeId = blog.id;
        }
        if (holder.user != null && likeId.equals(holder.user.id)) {
            blog.liked = false;
            ((ActivityBlogDetailBinding) binding).fabLike.setSelected(false);
        }
    }

    @Override
    @Subscribe
    public void onLikeCommentEvent(final ImageUpdateEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            final Comment matchComment = event.image;
            if (!TextUtils.equals(blog.id, matchComment.blogId)) {
                return;
            }

            // Each row holding an equal comment takes the event's liked state and like count.
            List<?> modelList = adapter.getItems();
            int position = -1;
            for (int i = 0; i < modelList.size(); i++) {
                Object model = modelList.get(i);
                // ContentItem rows are updated in place but not notified on their own.
                if (model instanceof ContentItem && ((ContentItem) model).model.equals(matchComment)) {
                    ((ContentItem) model).model.liked = matchComment.liked;
                    ((ContentItem) model).model.likeCount = matchComment.likeCount;
                }
                // Only a RankedItem match records a position; with several matches the last one
                // wins.
                if (model instanceof RankedItem && ((RankedItem) model).model.equals(matchComment)) {
                    ((RankedItem) model).model.liked = matchComment.liked;
                    ((RankedItem) model).model.likeCount = matchComment.likeCount;
                    position = i;
                }
            }
            // Only that recorded row is rebound; if no RankedItem matched, nothing is notified.
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    @Subscribe
    public void onUnLikeCommentEvent(final CoverEvent event) {
        if (event.matchesTag(getPageContext().getId())) {
            final Comment matchComment = event.cover;
            if (!TextUtils.equals(blog.id, matchComment.blogId)) {
                return;
            }

            List<?> modelList = adapter.getItems();
            int position = -1;
            for (int i = 0; i < modelList.size(); i++) {
                Object model = modelList.get(i);
                if (model instanceof ContentItem && ((ContentItem) model).model.equals(matchComment)) {
                    ((ContentItem) model).model.liked = matchComment.liked;
                    ((ContentItem) model).model.likeCount = matchComment.likeCount;
                }
                if (model instanceof RankedItem && ((RankedItem) model).model.equals(matchComment)) {
                    ((RankedItem) model).model.liked = matchComment.liked;
                    ((RankedItem) model).model.likeCount = matchComment.likeCount;
                    position = i;
                }
            }
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    private void showMoreMenu() {
        // Menu items are filtered by the viewer's role in this community.
        String currentRole = getPageContext().getMember().role;

        final boolean isSelf = TextUtils.equals(blog.author.id, getPageContext().getMember().id);
        // The author of the post or a Leader may edit it.
        final boolean canEdit = "Leader".equals(currentRole) || isSelf;
        // Curators and Leaders may feature the post or add likes.
        final boolean canManage = "Curator".equals(currentRole) || "Leader".equals(currentRole);

        // The filter returns whether each menu item is shown; items not named here are always
        // shown.
        MenuPopupWindow popupWindow = new MenuPopupWindow(this, R.menu.menu_detail_more, (itemId) -> {
            switch (itemId) {
                case R.id.menu_edit:
                    return canEdit;
                case R.id.menu_add_featured:
                case R.id.menu_add_likes:
                    return canManage;
                default:
                    return true;
            }
        });

        // Returns false for items it does not handle, so they fall through to default handling.
        popupWindow.setOnMenuItemClickListener(item -> {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.menu_copy_link:
                    AccountUtils.copyToClipboard(ResourceUtils.getPostUrl(getPageContext().getId(), blog.id));
                    showMsgRes(R.string.link_copied);
                    break;
                case R.id.menu_edit:
                    openEditor();
                    break;
                case R.id.menu_add_featured:
                    showFeatureDialog();
                    break;
                case R.id.menu_add_likes:
                    showLikeDialog();
                    break;
                // Any item without a case here is reported as not handled.
                default:
                    handled = false;
            }

            return handled;
        });

        // Anchored under the more button and shifted up by 20dp.
        popupWindow.showAsDropDown(((ActivityBlogDetailBinding) binding).ivMore, 0, DisplayUtil.dp2px(-20.0F));
    }

    public void showLikeDialog() {
        // The dialog cannot be closed by touching outside, only by cancel or OK.
        final AppDialog dialog = new AppDialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        final DialogLikeLayoutBinding dialogLayoutBinding = (DialogLikeLayoutBinding) DataBindingUtil
                .inflate(LayoutInflater.from(this), R.layout.dialog_like_layout, null, false);
        dialog.setContentView(dialogLayoutBinding.getRoot());
        dialog.show();
        dialogLayoutBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        final TextView okView = dialogLayoutBinding.tvOk;
        // The spinner position indexes this array, so position 2 adds 30 likes; the spinner must
        // not offer more than four entries.
        final int[] resources = {10, 20, 30, 50};
        okView.setOnClickListener(v -> {
            dialog.dismiss();
            // The dialog is dismissed before the spinner is read; the binding stays valid after
            // dismissal.
            int position = dialogLayoutBinding.spinner.getSelectedItemPosition();
            int addLikes = resources[position];
            ((BlogDetailPresenter2) presenter).setCount(addLikes);
        });
    }

    public void showFeatureDialog() {
        final AppDialog dialog = new AppDialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        final DialogFeatureLayoutBinding dialogLayoutBinding = (DialogFeatureLayoutBinding) DataBindingUtil
                .inflate(LayoutInflater.from(this), R.layout.dialog_feature_layout, null, false);
        dialog.setContentView(dialogLayoutBinding.getRoot());
        dialog.show();
        dialogLayoutBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        dialogLayoutBinding.tvOk.setOnClickListener(v -> {
            dialog.dismiss();
            int position = dialogLayoutBinding.spinner.getSelectedItemPosition();
            // Duration is in seconds, one day per spinner step: position 0 gives 86400 and
            // position 2 gives 259200.
            int duration = (position + 1) * 24 * 60 * 60;
            position = dialogLayoutBinding.typeSpinner.getSelectedItemPosition();
            // The type spinner's position indexes these three names, so it must not offer more
            // than three entries.
            String types[] = {"Normal", "Super", "Banner"};
            String type = types[position];
            PostFeatureRequest dataset = new PostFeatureRequest();
            dataset.type = type;
            dataset.duration = duration;
            ((BlogDetailPresenter2) presenter).showMessage(duration, type);
        });
    }

    public void showShareDialog() {
        // Does nothing until a blog is loaded, since the share handler needs its id and title.
        if (blog != null) {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setShareListener(new ShareActionHandler(this, shareListener,
                    MagicTribeApplication.getWxApi(), getShareHandler(), blog.id, blog.title), blog.title);
            shareDialog.show();
        }
    }

    public void toggleCollect() {
        // Chooses collect or uncollect from the current flag; callers must ensure the blog is
        // loaded, as the click filter does.
        if (!blog.collected) {
            ((BlogDetailPresenter2) presenter).collectBlog();
        } else {
            ((BlogDetailPresenter2) presenter).uncollectBlog();
        }
    }

    public void toggleLike() {
        if (blog != null) {
            // The presenter call is chosen from the current like state.
            if (blog.liked) {
                ((BlogDetailPresenter2) presenter).unlikeBlog();
            } else {
                ((BlogDetailPresenter2) presenter).likeBlog();
            }
        }
    }

    public void updateCommentFooter() {
        // With no more pages and at least one comment, the presenter handles the end of the list;
        // otherwise a trailing SearchItem, the loaded-all row, is removed.
        if (!((BlogDetailPresenter2) presenter).hasMore() && ((BlogDetailPresenter2) presenter).getComments().size() > 0) {
            ((BlogDetailPresenter2) presenter).scrollToComment();
        } else {
            List<Object> items = ((BlogDetailPresenter2) presenter).getItems();
            // Reads the last element, so the presenter's list must not be empty when this runs.
            if (items.get(items.size() - 1) instanceof SearchItem) {
                items.remove(items.size() - 1);
            }
        }
    }

    private void openEditor() {
        BlogPublisher.editPost(this, blog.category, blog);
    }

    private void openCommentList(Comment comment, boolean isMain) {
        List<Comment> comments = ((BlogDetailPresenter2) presenter).getComments();
        // The reply tree is built from the presenter's comments for the chosen comment and the
        // post author.
        ArrayList callList = (ArrayList) BlogDetailItems.buildReplyTree(comments, comment, blog.author.id);

        // The tree has one entry more than the reply count, so the count excludes it.
        int totalCount = callList.size() - 1;
        ArrayList items = callList;
        int maxCount = 10 * 2;
        // More than 20 replies are cut to the first 21 entries; with 35 entries, totalCount is 34
        // and 21 entries are passed.
        if (totalCount > maxCount) {
            items = new ArrayList<>();
            for (int i = 0; i < maxCount + 1; i++) {
                items.add(callList.get(i));
            }

        }

        // The reply screen gets the possibly trimmed list but the full reply count, and shows the
        // keyboard only for replies.
        ScreenBinder.allReplyActivityBuilder(getPageContext().getId(), blog)
                .withComments(items)
                .withParentComment(comment)
                .withReplyNum(totalCount)
                .withShowKeyboard(isMain)
                .startActivity(this);
    }

    private void recordReadOnStop() {
        // Clears the presenter's comments only once per initData run, whether triggered by onStop
        // or by the home-key event.
        if (hasReadRecorded) {
            ((BlogDetailPresenter2) presenter).clearComments();
            hasReadRecorded = false;
        }
    }

    @Override
    public void showError(String msg) {
        // The message is passed as the search screen's argument.
        ScreenBinder.searchActivityBuilder(getPageContext().getId(), msg).start(this);
    }

    @Override
    public void showLoading() {
        // Opens the blog's external link with its link title.
        ActivityNavigator.openUrl(this, blog.linkUrl, blog.linkTitle, true);
    }

    @Override
    public void openProfile(String memberId) {
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), memberId).start(this);
    }

    @Override
    public void hideLoading() {
        // Opens the personal page of the post's author.
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), blog.author.id).start(this);
    }

    @Override
    public void onLikeComment(Comment comment) {
        // A null comment writes on the post; otherwise the sheet is opened for the given comment.
        if (comment == null) {
            ScreenBinder.writeCommentBuilder(getPageContext().getId(), blog).build()
                    .show(getSupportFragmentManager(), WriteCommentFragment.TAG);
        } else {
            ScreenBinder.writeCommentBuilder(getPageContext().getId(), blog).withComment(comment).build()
                    .show(getSupportFragmentManager(), WriteCommentFragment.TAG);
        }
    }

    @Override
    public void showImagePreview(ArrayList<String> images, int current, String readMark) {
        ScreenBinder.imagePreviewBuilder(getPageContext().getId(), images, current, readMark).start(this);
    }

    @Override
    public void onUnlikeComment(Comment comment) {
        // Opens the comment's reply list without the keyboard, as onDeleteComment does.
        onDeleteComment(comment);
    }

    @Override
    public void onLikeBlog(final String imageUrl, final String readMark) {
        // A one-item bottom sheet whose only entry saves the image to the device.
        new BottomDialog.Builder(this)
                .setItemTitlesArray(new String[]{getString(R.string.save_to_device)})
                .setItemListener((index, text) -> {
                    switch (index) {
                        case 0:
                            ImageUtils.saveImageToDevice(this, imageUrl, readMark);
                            break;
                    }
                }).show();
    }
}
