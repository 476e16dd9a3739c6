/*
 * Runs the main community screen: a tabbed feed pager, a floating publish menu, a side drawer
 * listing the member header and recommended communities, and a bottom task panel that slides open
 * and shut. initViews wires every view and then registers with the RxBus. initData loads the
 * avatar, the optional onboarding dialog, the chat client and the first presenter data. onResume
 * retries any themed images that were hidden and reloads stats, the unread count and the task
 * panel. The presenter reports back through the MainMessageView methods, and bus events are
 * handled only when their tag matches this page's id. Two pieces of state are shared across
 * methods: feedItems, which drives the drawer list with the member header at index 0, and
 * taskHeaderExpanded, which click, fling, task and drawer callbacks all read and flip.
 */
package com.prirara.tribe.android.module.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityMainBinding;
import com.prirara.tribe.android.databinding.MainDrawerHeaderBinding;

import com.prirara.tribe.android.event.types.BlogPublishEvent;
import com.prirara.tribe.android.event.types.LogoutEvent;
import com.prirara.tribe.android.event.types.NoticeEvent;
import com.prirara.tribe.android.event.types.PageEvent;
import com.prirara.tribe.android.event.types.RefreshEvent;
import com.prirara.tribe.android.event.types.ToggleEvent;
import com.prirara.tribe.android.event.types.UserUpdateEvent;
import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.main.adapter.DrawerCommunityHeaderAdapter;
import com.prirara.tribe.android.module.main.adapter.DrawerHeaderAdapter;
import com.prirara.tribe.android.module.main.adapter.FeedPagerAdapter;
import com.prirara.tribe.android.module.main.adapter.MainDividerDecoration;
import com.prirara.tribe.android.module.main.adapter.NewTaskAdapter;
import com.prirara.tribe.android.module.main.adapter.PublicCommunityAdapter;
import com.prirara.tribe.android.module.main.contract.MainView;
import com.prirara.tribe.android.module.main.contract.impl.MainPresenter;
import com.prirara.tribe.android.module.main.item.ActionItem;
import com.prirara.tribe.android.module.main.item.BadgeInfo;
import com.prirara.tribe.android.module.main.item.SpacerItem;
import com.prirara.tribe.android.module.main.view.MainMessageView;
import com.prirara.tribe.android.module.writeblog.util.BlogPublisher;
import com.prirara.tribe.android.ui.widget.MagicButton;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.AccountUtils;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.rx.RxViews;
import app.navigation.ScreenBinder;
import zhy.com.highlight.HighLight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import retrofit2.HttpException;

/**
 * Acts as its own listener for the drawer, the drawer header, the task list and the community
 * list, so all of those callbacks land in the methods below.
 */
public class MainActivity extends MagicTribeActivity<ActivityMainBinding, MainView> implements DrawerLayout.DrawerListener, DrawerHeaderAdapter.DrawerHeaderListener,
    NewTaskAdapter.OnTaskSelectedListener,PublicCommunityAdapter.OnItemClickListener, MainMessageView {
  /**
   * Drawer list adapter. Index 0 is always a Member header. After showItems runs, index 1 is a
   * SpacerItem and communities start at index 2; the span lookup and the sticky-header payloads
   * rely on that order.
   */
  private final MultiTypeAdapter feedAdapter = new MultiTypeAdapter();
  private final Items feedItems = new Items();
  /**
   * Task panel list, cleared and refilled from TaskManager each time refreshTaskHeader finds
   * incomplete tasks.
   */
  private MultiTypeAdapter taskAdapter = new MultiTypeAdapter();
  private Items taskItems = new Items();
  /**
   * When true, initData fetches onboarding data and shows the onboarding dialog before
   * notification permission is asked.
   */
  boolean shouldShowOnBoarding;
  private FixedGridLayoutManager gridLayoutManager;
  private FeedPagerAdapter pagerAdapter;

  /**
   * These three flags are set by ImageLoader show/hide callbacks. onResume reloads only the images
   * whose flag is still false. backgroundVisible starts false, so the background image is first
   * requested in onResume rather than in initViews.
   */
  private boolean backgroundVisible;
  private boolean topBarVisible;
  private boolean tabBarVisible;
  /**
   * True while the task panel is slid up. expandTaskHeader and collapseTaskHeader check it so
   * repeated flings do not animate twice.
   */
  private boolean taskHeaderExpanded;
  /**
   * Built by the "check_in" task and stepped through by next(); it stays null until that task is
   * chosen.
   */
  private HighLight highlightGuide;

  @Override protected MainView createPresenter() {
    return newMainPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override public int getLoadMode() {
    return 1;
  }

  /**
   * Overridable factory that createPresenter delegates to.
   */
  protected MainView newMainPresenter() {
    return new MainPresenter();
  }

  @Override
  @NonNull
  protected ImmersionBar createImmersionBar() {
    // Hands the status bar spacer view to the immersion bar, so the content is laid out below the
    // status bar.
    return super.createImmersionBar().titleBar(binding.content.statusBarView);
  }

  /**
   * Extras and saved state go through ScreenBinder in both directions, so a field restored there
   * is also saved there.
   */
  @Override protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override protected void saveState(Bundle outState) {
    ScreenBinder.saveState(this, outState);
  }

  @Override protected void initViews() {
    // Themed bar images are requested first; their callbacks record whether each image is showing
    // so onResume can retry.
    observeTopBarVisibility();
    observeTabBarVisibility();
    binding.content.nameText.setText(getPageContext().getCommunityModel().name);

    // The refresh event carries this page's id, so only bus subscribers for the same community
    // react.
    RxViews.clicks(binding.content.refreshButton)
        .subscribe(ignored -> RxBusProvider.getBus().post(new RefreshEvent(getPageContext().getId())));

    // Keeps up to four pages on each side alive, so switching tabs does not recreate feed
    // fragments.
    binding.content.viewPager.setOffscreenPageLimit(4);
    pagerAdapter = new FeedPagerAdapter(getSupportFragmentManager(),
        getResources().getStringArray(R.array.tab_main), getPageContext().getId());
    binding.content.viewPager.setAdapter(pagerAdapter);
    // The screen opens on the second tab, index 1, not the first.
    binding.content.viewPager.setCurrentItem(1);

    binding.content.tabLayout.setCustomTabView(R.layout.item_main_tab, R.id.tv_tab_title);
    binding.content.tabLayout.setInitView(new SlidingTabLayout.TabViewCallback() {
      @Override public void onTabInit(final View tabView, final TextView titleView, final int position) {

      }

      // A selected tab title is bold at full opacity; unselected titles are normal weight at 70%
      // opacity.
      @Override public void onTabSelected(final View tabView, final TextView titleView, final int position) {
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setAlpha(1.0f);
      }

      @Override public void onTabUnselected(final View tabView, final TextView titleView, final int position) {
        titleView.setTypeface(null, Typeface.NORMAL);
        titleView.setAlpha(0.7f);
      }
    });
    // One icon per tab, in pager order.
    binding.content.tabLayout.setLeftImages(new int[]{R.drawable.ic_home_tab_follow, R.drawable.ic_home_tab_main,
        R.drawable.ic_home_tab_latest, R.drawable.ic_home_tab_recommend});
    binding.content.tabLayout.setSelectedIndicatorColors(Color.WHITE);
    binding.content.tabLayout.setSelectedIndicatorThickness(DisplayUtil.dp(1));
    binding.content.tabLayout.setSelectedIndicatorVerticalOffset(DisplayUtil.dp(1));
    binding.content.tabLayout.setSelectedIndicatorRoundEdge(true);
    binding.content.tabLayout.setSelectionIndicatorReductionLeft(DisplayUtil.dp(10));
    binding.content.tabLayout.setSelectionIndicatorReductionRight(DisplayUtil.dp(10));
    binding.content.tabLayout.setBackground(0x00000000);
    binding.content.tabLayout.setDividerColors(0x00000000);
    binding.content.tabLayout.setIndicatorDrawMode(4);
    // Offsets the title so the selected tab sits in the middle. For example, a 1080 px screen and
    // a 200 px tab width give 540 - 100 = 440 px.
    binding.content.tabLayout.setTitleOffset((int) (DisplayUtil.getScreenWidth() / 2 - ResourceUtils.getDimension(R.dimen.main_tab_width) * 0.5f));
    binding.content.tabLayout.setViewPager(binding.content.viewPager, true);

    binding.content.fabMenu.setMenuButtonColorNormal(ResourceUtils.getColor(this, R.color.colorAccent));
    binding.content.fabMenu.setMenuButtonColorPressed(ResourceUtils.getColor(this, R.color.colorAccent_p));
    binding.content.fabMenu.setMenuButtonColorRipple(ResourceUtils.getColor(this, R.color.colorAccent));
    binding.content.fabMenu.setClosedOnTouchOutside(true);
    binding.content.fabMenu.getMenuIconView().setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_plus_sign));
    // The main button toggles the menu with animation; the item buttons below close it again
    // before navigating.
    binding.content.fabMenu.setOnMenuButtonClickListener(view -> binding.content.fabMenu.toggle(true));

    // Drawer events come back to this activity; onDrawerClosed uses them to refresh and
    // auto-expand the task panel.
    binding.drawerLayout.addDrawerListener(this);
    feedAdapter.register(Member.class, new DrawerHeaderAdapter(getPageContext(), this));
    feedAdapter.register(SpacerItem.class, new DrawerCommunityHeaderAdapter());
    feedAdapter.register(Community.class, new PublicCommunityAdapter(this, true));
    // A blank Member placeholder fills position 0, so the header row exists before any member data
    // arrives.
    feedItems.add(new Member());
    feedAdapter.setItems(feedItems);

    // Three columns. Positions 0 and 1 (header and spacer) span all three, and each community
    // takes one cell, so positions 2, 3 and 4 share the first row.
    gridLayoutManager = new FixedGridLayoutManager(this, 3);
    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(final int position) {
        return position == 0 || position == 1 ? 3 : 1;
      }
    });
    binding.feedRecyclerView.setLayoutManager(gridLayoutManager);
    RecyclerView.ItemAnimator animator = binding.feedRecyclerView.getItemAnimator();
    // Change animations are turned off so that notifyItemChanged calls with payloads rebind rows
    // in place instead of cross-fading them.
    if(animator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    }
    binding.feedRecyclerView.addItemDecoration(new MainDividerDecoration(this));
    binding.feedRecyclerView.setAdapter(feedAdapter);
    // The subscription is bound to the activity lifecycle so it ends on destroy.
    RxRecyclerView.scrollEvents(binding.feedRecyclerView)
        .compose(bindUntilDestroy())
        .subscribe(new Consumer<RecyclerViewScrollEvent>() {
          // Read once per subscriber and used as the line the header must scroll past.
          private final float statusBarHeight = ResourceUtils.getDimension(R.dimen.status_bar_height);

          @Override public void accept(final RecyclerViewScrollEvent event) throws Exception {
            // Only vertical movement can change whether the header is covered.
            if(event.dy() != 0) {
              boolean firstHidden = gridLayoutManager.findFirstVisibleItemPosition() >= 1;
              // When the header is still the first visible row, it counts as hidden once its
              // bottom edge is above the status bar. For example, y = -300 and height = 280 give
              // -20, which is below a 24 px bar, so it is hidden.
              if(!firstHidden) {
                View child = gridLayoutManager.getChildAt(0);
                firstHidden = child.getY() + child.getHeight() < statusBarHeight;
              }
              // The sticky header is toggled only on a change of state. Position 1 is rebound with
              // payload false when the sticky copy appears and true when it goes away.
              if(firstHidden && binding.stickyHeader.getVisibility() == View.GONE) {
                binding.stickyHeader.setVisibility(View.VISIBLE);
                feedAdapter.notifyItemChanged(1, false);
              } else if(!firstHidden && binding.stickyHeader.getVisibility() == View.VISIBLE) {
                binding.stickyHeader.setVisibility(View.GONE);
                feedAdapter.notifyItemChanged(1, true);
              }
            }
          }
        });

    // Link, Blog and Discussion all open the same editor and differ only in the type string.
    RxViews.clicks(binding.content.linkButton)
        .subscribe(ignored -> openBlogEditor("Link"));
    RxViews.clicks(binding.content.blogButton)
        .subscribe(ignored -> openBlogEditor("Blog"));
    RxViews.clicks(binding.content.favoritesButton)
        .subscribe(ignored -> openFavorites());
    RxViews.clicks(binding.content.discussionButton)
        .subscribe(ignored -> openBlogEditor("Discussion"));
    RxViews.clicks(binding.content.userListButton)
        .subscribe(ignored -> openUserList());
    // Tapping the avatar opens the drawer; the back handling in onBackPressed closes it again.
    RxViews.clicks(binding.content.avatarView)
        .subscribe(ignored -> openDrawer());
    RxViews.clicks(binding.content.blogListButton)
        .subscribe(ignored -> openBlogList());
    RxViews.clicks(binding.content.notificationButton)
        .subscribe(ignored -> openNotifications());
    RxViews.clicks(binding.content.messageButton)
        .subscribe(ignored -> openMessages());
    RxViews.clicks(binding.content.taskHeaderBar)
        .subscribe(ignored -> onTaskHeaderClicked());

    // Only onFling does anything. Every other callback returns false or is empty.
    final GestureDetector detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {
      @Override public boolean onDown(final MotionEvent e) {
        return false;
      }

      @Override public void onShowPress(final MotionEvent e) {

      }

      @Override public boolean onSingleTapUp(final MotionEvent e) {
        return false;
      }

      @Override public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
          final float distanceY) {
        return false;
      }

      @Override public void onLongPress(final MotionEvent e) {

      }

      @Override public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
          final float velocityY) {
        // A positive offset means the finger moved up. For example, a fling from y = 800 to y =
        // 650 gives 150, which expands the panel; -150 would collapse it. Flings under 100 px are
        // ignored.
        float offset = e1.getY() - e2.getY();
        if(offset > 100 && !taskHeaderExpanded) {
          expandTaskHeader();
        } else if(offset < -100 && taskHeaderExpanded) {
          collapseTaskHeader();
        }
        return false;
      }
    });
    // The detector returns false for the down event, so the bar's own click handling still
    // receives the touch and onTaskHeaderClicked keeps working alongside flings.
    binding.content.taskHeaderBar.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    // The up arrow marks the collapsed state; setTaskHeaderExpanded swaps it.
    binding.content.taskArrow.setImageResource(R.drawable.ic_arrow_up);
    taskAdapter.register(ActionItem.class, new NewTaskAdapter(this));
    taskAdapter.setItems(taskItems);
    binding.content.taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.content.taskRecyclerView.setAdapter(taskAdapter);
    // Registration comes last so that @Subscribe handlers only run once every binding and adapter
    // above exists.
    RxBusProvider.getBus().register(this);
  }

  /**
   * Loads the tab bar background and keeps tabBarVisible in step with whether the image is shown.
   */
  private void observeTabBarVisibility() {
    ImageLoader.loadBackground(binding.content.tabBar, getPageContext().getCommunityModel().tabBarImage, new ImageLoader.Callback() {
      @Override public void onHide() {
        tabBarVisible = false;
      }

      @Override public void onShow() {
        tabBarVisible = true;
      }
    });
  }

  private void observeTopBarVisibility() {
    ImageLoader.loadBackground(binding.topBar, getPageContext().getCommunityModel().topBarImage, new ImageLoader.Callback() {
      @Override public void onHide() {
        topBarVisible = false;
      }

      @Override public void onShow() {
        topBarVisible = true;
      }
    });
  }

  /**
   * Unlike the bars, the background falls back to a bundled default drawable.
   */
  private void observeBackgroundVisibility() {
    ImageLoader.loadBackground(binding.content.backgroundView, getPageContext().getCommunityModel().backgroundImage, false,
        R.drawable.default_background, new ImageLoader.Callback() {
          @Override public void onHide() {
            backgroundVisible = false;
          }

          @Override public void onShow() {
            backgroundVisible = true;
          }
        });
  }

  /**
   * On the very first tap ever, a persisted flag is stored and the hint stub is hidden. Every tap
   * then toggles the panel.
   */
  private void onTaskHeaderClicked() {
    if(!MagicTribeApplication.getAccountManager()
        .getBoolean("task_header_clicked")) {
      MagicTribeApplication.getAccountManager().putBoolean("task_header_clicked", true);
      binding.content.taskHeaderStub.getView().setVisibility(View.GONE);
    }
    setTaskHeaderExpanded(!taskHeaderExpanded);
  }

  @Override protected void initData() {
    ImageLoader.load(binding.content.avatarView, getPageContext().getMember().avatar);
    if(shouldShowOnBoarding) {
      // The onboarding lists are copied into ArrayLists for the dialog builder. Closing the dialog
      // chains into the notification permission prompt.
      presenter.getOnBoarding().subscribe(onBoarding -> {
        Member member = onBoarding.member;
        ArrayList<Blog> blogs = new ArrayList<>(onBoarding.blogs);
        ArrayList<Member> members = new ArrayList<>(onBoarding.members);
        OnBoardingDialogFragment fragment = ScreenBinder
            .onBoardingDialogBuilder(getPageContext().getId(), member, members, blogs)
            .build();
        fragment.setOnDismissListener(dialog -> showNotificationAuthDialog());
        fragment.show(getSupportFragmentManager(), OnBoardingDialogFragment.TAG);
      });
    }
    // Opens the chat client for the current member before the presenter loads the member data.
    ChatManager.openClient(getPageContext().getMember().id);
    presenter.loadMe();
    presenter.loadMemberStats();
  }

  /**
   * Images that failed or were hidden earlier are requested again. Stats, unread count and tasks
   * are refreshed on every return to the screen, without auto-expanding the panel.
   */
  @Override protected void onResume() {
    super.onResume();
    if(!tabBarVisible) {
      observeTabBarVisibility();
    }
    if(!topBarVisible) {
      observeTopBarVisibility();
    }
    if(!backgroundVisible) {
      observeBackgroundVisibility();
    }
    presenter.loadMemberStats();
    presenter.loadUnreadCount(true);
    refreshTaskHeader(false);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onDestroy() {
    // Detaches the task adapter before the activity's own teardown.
    binding.content.taskRecyclerView.setAdapter(null);
    super.onDestroy();
  }

  /**
   * An empty or null list adds nothing, not even the spacer. Otherwise, with the header plus a
   * spacer and 5 communities there are 7 items, so 6 rows are reported inserted starting at index
   * 1.
   */
  @Override public void showItems(final List<Community> data) {
    if(!CollectionUtils.isEmpty(data)) {
      feedItems.add(new SpacerItem());
      feedItems.addAll(data);
      feedAdapter.notifyItemRangeInserted(1, feedItems.size() - 1);
    }
  }

  @Override public void showCategory(final BadgeInfo info) {
    binding.content.badgeText.setVisibility(info.visible ? View.VISIBLE : View.GONE);
    binding.content.badgeText.setText(info.text);
  }

  /**
   * Rebinds the header only when the member's checked-in state actually changes. A true value also
   * persists task_check_in, which showCheckInError reads later.
   */
  @Override public void setRefreshing(final boolean result) {
    if(getPageContext().getMember().checkedIn != result) {
      getPageContext().getMember().checkedIn = result;
      feedAdapter.notifyItemChanged(0);
    }
    if(result) {
      MagicTribeApplication.getAccountManager().putBoolean("task_check_in", true);
    }
  }

  @Override public void showUnreadCount(final int unreadCount) {
    binding.content.unreadBadge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Finds the row by equality and rebinds it with payload true. An item not in the list is
   * ignored.
   */
  @Override public void showItem(final Community item) {
    int index = feedAdapter.getItems().indexOf(item);
    if(index != -1) {
      feedAdapter.notifyItemChanged(index, true);
    }
  }

  /**
   * Starts the splash screen with the given string instead of showing text on this screen.
   */
  @Override public void showMessage(final String data) {
    ScreenBinder.splashActivityBuilder(data, false, true).start(getBaseActivity());
  }

  /**
   * Each bus handler below ignores events tagged for a different page id.
   */
  @Override @Subscribe public void onLikeEvent(UserUpdateEvent event) {
    if(event.matchesTag(getPageContext().getId())) {
      // The like task is shown first, then the panel is refreshed so its count and list reflect
      // the change.
      TaskManager.showLikeTask(this);
      refreshTaskHeader(false);
    }
  }

  @Override @Subscribe public void onEventUnReadCountUpdated(ToggleEvent event) {
    if(event.matchesTag(getPageContext().getId())) {
      presenter.loadUnreadCount(false);
    }
  }

  @Override @Subscribe public void onEventUpdateConversationUnReadCount(PageEvent event) {
    if(event.matchesTag(getPageContext().getId())) {
      presenter.loadUnreadCount(false);
    }
  }

  /**
   * Rebinds only the drawer header at position 0.
   */
  @Override @Subscribe public void onReputationUpdateEvent(LogoutEvent event) {
    if(event.matchesTag(getPageContext().getId())) {
      feedAdapter.notifyItemChanged(0);
    }
  }

  @Override @Subscribe public void onPublishBlogEvent(BlogPublishEvent event) {
    if(event.matchesTag(getPageContext().getId())) {
      showPublishSuccess(event.blog);
    }
  }

  @Override @Subscribe public void onMemberProfileUpdateEvent(NoticeEvent event) {
    if(event.matchesTag(getPageContext().getId())) {
      // Updates the avatar on the top bar and in the drawer header.
      ImageLoader.load(binding.content.avatarView, event.notice.avatar);
      feedAdapter.notifyItemChanged(0);
    }
  }

  private void showNotificationAuthDialog() {
    // The prompt appears only while notifications are disabled. It cannot be cancelled by touch or
    // back, so the user must pick a button.
    if(!AccountUtils.isNotificationEnabled()) {
      new CommonDialog.Builder(this)
          .setTitle(R.string.alert_notification_auth)
          .setPositiveButton(R.string.set_now)
          .setNegativeButton(R.string.remind_later)
          .setPositiveListener((dialog, v) -> {
            ActivityNavigator.openNotificationSettings(this);
          })
          .setCanceledOnTouchOutside(false)
          .setCancelable(false)
          .showDialog();
    }
  }

  /**
   * The dialog's positive button opens the newly published blog in detail view.
   */
  private void showPublishSuccess(Blog blog) {
    new CommonDialog.Builder(this)
        .setTitle(R.string.publish_success)
        .setMessage(R.string.check_new_blog)
        .setGravity(Gravity.CENTER_HORIZONTAL)
        .setPositiveButton(R.string.check)
        .setPositiveListener((dialog, v) -> {
          ScreenBinder.blogDetailBuilder(getPageContext().getId(), blog).start(this);
        })
        .setCanceledOnTouchOutside(false)
        .showDialog();
  }

  private void refreshTaskHeader(boolean autoExpand) {
    // A null pagerAdapter means initViews has not run yet, so there are no views to update.
    if(pagerAdapter == null) {
      return;
    }
    int count = TaskManager.getIncompleteTaskCount();
    // With no incomplete tasks, the panel is hidden and the publish menu gets its base bottom
    // padding.
    if(count == 0) {
      binding.content.fabMenu.setPadding(0, 0, binding.content.fabMenu.getPaddingRight(),
          (int) ResourceUtils.getDimension(R.dimen.main_add_blog_menu_padding_bottom));
      binding.content.taskHeader.setVisibility(View.GONE);
    } else {
      binding.content.taskHeader.setVisibility(View.VISIBLE);
      // With tasks pending, the menu's bottom padding grows by the panel height so the FAB sits
      // above the panel.
      binding.content.fabMenu.setPadding(0, 0, binding.content.fabMenu.getPaddingRight(),
          (int) ResourceUtils.getDimension(R.dimen.main_add_blog_menu_padding_bottom) + (int) ResourceUtils.getDimension(R.dimen.main_task_header_height));
      binding.content.taskCountText.setText(String.valueOf(count));
      taskItems.clear();
      taskItems.addAll(TaskManager.getTaskList());
      taskAdapter.notifyDataSetChanged();
      // Expansion goes through expandTaskHeader, which does nothing if the panel is already up.
      if(autoExpand) {
        expandTaskHeader();
      }
    }
  }

  @Override public void onSettingsClicked() {
    ActivityNavigator.openSettings(this);
  }

  @Override public void onTaskClicked() {
    expandTaskHeader();
  }

  /**
   * Delegates to openProfileEdit, which starts the search screen.
   */
  public void openBlogList() {
    openProfileEdit();
  }

  /**
   * Closes the FAB menu first, then opens chat with no conversation.
   */
  public void openUserList() {
    binding.content.fabMenu.close(true);
    ScreenBinder.chatActivityBuilder(getPageContext().getId(), (Conversation) null).start(this);
  }

  public void openBlogEditor(String type) {
    binding.content.fabMenu.close(true);
    BlogPublisher.publish(this, type);
  }

  public void openFavorites() {
    binding.content.fabMenu.close(true);
    ScreenBinder.draftBuilder(getPageContext().getId()).start(this);
  }

  public void openDrawer() {
    binding.drawerLayout.openDrawer(Gravity.START);
  }

  public void setTaskHeaderExpanded(boolean expanded) {
    taskHeaderExpanded = expanded;
    // The offset is the part of the panel hidden while collapsed: full height minus the bar
    // height. Expanding moves the panel up by this amount and collapsing moves it down.
    float offset = binding.content.taskHeader.getHeight() - binding.content.taskHeaderBar.getHeight();
    TranslateAnimation translateY = new TranslateAnimation(0, 0,
        0, taskHeaderExpanded ? -offset : offset);
    translateY.setDuration(300);
    binding.content.taskHeader.startAnimation(translateY);
    binding.content.taskArrow.setImageResource(taskHeaderExpanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);

    translateY.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      // The temporary translation is replaced by real layout params, so later touches match what
      // is drawn.
      @Override public void onAnimationEnd(Animation animation) {
        binding.content.taskHeader.clearAnimation();
        int width = binding.content.taskHeader.getWidth();
        int height = binding.content.taskHeader.getHeight();
        // New FrameLayout params replace the old ones, which assumes the panel's parent is a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // Collapsed, the bottom margin is negative. For example, a 56 px header dimension and a
        // 400 px panel give -344, which pushes all but the bar below the screen.
        layoutParams.bottomMargin = taskHeaderExpanded ? 0 : (int) ResourceUtils.getDimension(
            R.dimen.main_task_header_height) - binding.content.taskHeader.getHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        binding.content.taskHeader.setLayoutParams(layoutParams);
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Expands only from the collapsed state and records first use the same way a header tap does.
   */
  private void expandTaskHeader() {
    if(!taskHeaderExpanded) {
      setTaskHeaderExpanded(true);
      if(!MagicTribeApplication.getAccountManager().getBoolean("task_header_clicked")) {
        MagicTribeApplication.getAccountManager().putBoolean("task_header_clicked", true);
        binding.content.taskHeaderStub.getView().setVisibility(View.GONE);
      }
    }
  }

  /**
   * Does nothing when already collapsed.
   */
  private void collapseTaskHeader() {
    if(taskHeaderExpanded) {
      setTaskHeaderExpanded(false);
    }
  }

  public void openUserProfile() {
    ScreenBinder.personalActivityBuilder(getPageContext().getId(), getPageContext().getMember().id).start(this);
  }

  public void openProfileEdit() {
    ScreenBinder.searchActivityBuilder(getPageContext().getId(), null).start(this);
  }

  /**
   * Opens notifications and logs the click with source "in_app" for the current member.
   */
  public void openNotifications() {
    ScreenBinder.notificationActivityBuilder(getPageContext().getId()).start(this);
    Map<String, Object> properties = new HashMap<>();
    properties.put("source", "in_app");
    Analytics.trackWithUser("CLICK_NOTIFICATION", properties, getPageContext().getMember());
  }

  public void openMessages() {
    ScreenBinder.myChatListActivityBuilder(getPageContext().getId()).start(this);
  }

  @Override public void onBackPressed() {
    // Each FeedFragment page gets the first chance to consume back; the first one that does ends
    // the handling.
    if(pagerAdapter != null) {
      for(int i = 0; i < pagerAdapter.getCount(); i++) {
        if(pagerAdapter.getItem(i) instanceof FeedFragment) {
          if(((FeedFragment) pagerAdapter.getItem(i)).onBackPressed()) {
            return;
          }
        }
      }
    }
    // Next an open drawer is closed. On master builds, or when another MainActivity is open, back
    // finishes normally; otherwise the task is sent to the background instead of closing the last
    // main screen.
    if(!closeDrawerIfOpen()) {
      if(ResourceUtils.isMasterBuild() || !isLastMainActivity()) {
        super.onBackPressed();
      } else {
        moveTaskToBack(true);
      }
    }
  }

  /**
   * True when only one activity is tracked or exactly one tracked activity is a MainActivity. For
   * example, [Main, Detail] gives true and [Main, Main] gives false. An empty list gives false.
   */
  private boolean isLastMainActivity() {
    boolean isLast = true;
    List<Activity> activities = MagicTribeApplication.getActivities();
    if(activities.size() != 1) {
      int count = 0;
      for(Activity activity : activities) {
        if(activity instanceof MainActivity) {
          count += 1;
        }
      }
      isLast = count == 1;
    }
    return isLast;
  }

  @Override public void onCheckInReset(MainDrawerHeaderBinding headerBinding) {
    // The progress state (animation, "in progress" text, pressed button) is applied on subscribe,
    // before the request finishes.
    presenter.getCheckins().doOnSubscribe(disposable -> {
      if(!disposable.isDisposed()) {
        headerBinding.checkInLottieAnimation.setVisibility(View.VISIBLE);
        headerBinding.checkInLottieAnimation.playAnimation();
        headerBinding.checkInButton.setText(R.string.check_in_progress);
        headerBinding.checkInButton.setStatus(MagicButton.Status.Pressed);
      }
    }).subscribe(result -> {
      showCheckInResult(headerBinding, result);
    }, error -> {
      showCheckInError(headerBinding, error);
    });
    // The check-in task is shown right after the request is started, not after its result.
    TaskManager.showCheckInTask(this);
  }

  private void showCheckInResult(MainDrawerHeaderBinding headerBinding, CheckInResult result) {
    // Waits two seconds so the progress animation can play. Then it handles the result message,
    // vibrates, and fades the completion layout from 1 to 0 over 1.5 s. When the fade ends, the
    // button resets and setRefreshing(true) marks the member checked in.
    headerBinding.checkInLottieAnimation.postDelayed(() -> {
      handleMessage(result);
      headerBinding.checkInLottieAnimation.setVisibility(View.GONE);
      if(headerBinding.checkInLottieAnimation.isAnimating()) {
        headerBinding.checkInLottieAnimation.cancelAnimation();
      }

      // 弹一下
      Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
      // The system may return no vibrator service, so the call is skipped then.
      if(vibrator != null) {
        vibrator.vibrate(500);
      }
      // 显示签到成功动画
      headerBinding.checkInLottieAnimation.setVisibility(View.INVISIBLE);
      headerBinding.checkInCompleteLayout.setVisibility(View.VISIBLE);
      // 签到成功文案渐变动画
      ObjectAnimator animator = ObjectAnimator.ofFloat(headerBinding.checkInCompleteLayout,
          "alpha", 1, 0);
      animator.setDuration(1500);
      animator.start();
      animator.addListener(new Animator.AnimatorListener() {
        @Override public void onAnimationStart(final Animator animation) {

        }

        @Override public void onAnimationEnd(final Animator animation) {
          headerBinding.checkInCompleteLayout.setVisibility(View.GONE);
          headerBinding.checkInButton.setText(R.string.long_check_in);
          headerBinding.checkInButton.setStatus(MagicButton.Status.Idle);

          setRefreshing(true);
        }

        @Override public void onAnimationCancel(final Animator animation) {

        }

        @Override public void onAnimationRepeat(final Animator animation) {

        }
      });
    }, 2000);
  }

  /**
   * The animation is hidden at once, and the button returns to idle after two seconds.
   */
  private void showCheckInError(MainDrawerHeaderBinding headerBinding, Throwable error) {
    headerBinding.checkInLottieAnimation.setVisibility(View.GONE);
    headerBinding.checkInLottieAnimation.postDelayed(() -> {
      if(headerBinding.checkInLottieAnimation.isAnimating()) {
        headerBinding.checkInLottieAnimation.cancelAnimation();
      }
      headerBinding.checkInLottieAnimation.setVisibility(View.INVISIBLE);
      headerBinding.checkInButton.setText(R.string.long_check_in);
      headerBinding.checkInButton.setStatus(MagicButton.Status.Idle);
    }, 2000);
    // The error dialog appears only when task_check_in was stored earlier by setRefreshing(true).
    if(MagicTribeApplication.getAccountManager().getBoolean("task_check_in")) {
      new CommonDialog.Builder(this)
          .setMessage(ErrorMessageFactory.parseError(error))
          .setGravity(Gravity.CENTER_HORIZONTAL)
          .setPositiveButton(R.string.know_it)
          .setNegativeVisible(false)
          .setCanceledOnTouchOutside(false)
          .showDialog();
    }
  }

  /**
   * The drawer header callbacks each open a screen scoped to this page's id.
   */
  @Override public void onFollowersClicked() {
    ScreenBinder.leaderboardsActivityBuilder(getPageContext().getId()).start(this);
  }

  @Override public void onAvatarClicked() {
    openUserProfile();
  }

  @Override public void onFollowingClicked() {
    ScreenBinder.feedActivityBuilder(getPageContext().getId(), FeedType.COLLECT, getString(R.string.my_collect)).start(this);
  }

  @Override public void onPostsClicked() {
    ScreenBinder.feedActivityBuilder(getPageContext().getId(), FeedType.HISTORY, ResourceUtils.getString(R.string.view_history)).start(this);
  }

  @Override public void onBadgesClicked() {
    ScreenBinder.topicBuilder(getPageContext().getId(), 0).start(this);
  }

  @Override public void onDrawerSlide(@NonNull final View drawerView, final float slideOffset) {

  }

  @Override public void onDrawerOpened(@NonNull final View drawerView) {

  }

  /**
   * Closing the drawer refreshes the task panel and lets it slide open if tasks remain.
   */
  @Override public void onDrawerClosed(@NonNull final View drawerView) {
    refreshTaskHeader(true);
  }

  @Override public void onDrawerStateChanged(final int newState) {

  }

  /**
   * Any id other than the three cases does nothing.
   */
  @Override public void onTaskSelected(final String id) {
    switch (id) {
      case "set_avatar":
        ScreenBinder.editProfileBuilder(getPageContext().getId(), getPageContext().getMember().id, true)
            .start(this);
        break;
      case "check_in":
        // Opens the drawer and scrolls to the top so the check-in button in the header row is
        // present to be highlighted.
        binding.drawerLayout.openDrawer(Gravity.START);
        binding.feedRecyclerView.scrollToPosition(0);
        highlightGuide = new HighLight(this)
            .anchor(binding.feedRecyclerView)
            .autoRemove(false)
            .enableNext()
            .maskColor(ResourceUtils.getColor(this, R.color.color_B2000000))
            .addHighLight(R.id.btn_check_in, R.layout.layout_guide_checkin, new zhy.com.highlight.position.OnBaseCallback() {
              // Places the guide layout just below the button, 20 dp left of its right margin.
              @Override public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                marginInfo.rightMargin = rightMargin - ResourceUtils.dpToPx(20);
                marginInfo.topMargin = rectF.top + rectF.height();
              }
            }, new zhy.com.highlight.shape.RectLightShape(0, 0, ResourceUtils.dpToPx(4), ResourceUtils.dpToPx(4), ResourceUtils.dpToPx(4)));
        highlightGuide.show();
        break;
      case "like":
        // Collapses the panel, switches to page 1 and scrolls the first pager fragment to the top,
        // then tells the user to pick a blog to like.
        collapseTaskHeader();
        binding.content.viewPager.setCurrentItem(1, true);
        ((FeedFragment)pagerAdapter.getItem(0)).scrollToTop();
        new CommonDialog.Builder(this)
            .setTitle(getString(R.string.select_one_blog))
            .setNegativeVisible(false)
            .setPositiveButton(R.string.know_it_a)
            .showDialog();
        break;
    }
  }

  /**
   * Takes a View so it can act as a click handler. It moves to the next highlight when one is
   * available and removes the guide otherwise. It needs the guide built by the "check_in" task.
   */
  public void next(View view) {
    if(highlightGuide.isShowing() && highlightGuide.isNext()) {
      highlightGuide.next();
    } else {
      highlightGuide.remove();
    }
  }

  @Override public void onItemClick(final int position, final Community data) {
    // Logs the clicked position before any navigation.
    Map<String, Object> properties = new HashMap<>();
    properties.put("index", position);
    Analytics.trackWithUser("CLICK_RECOMMENDED_COMMUNITY", properties, getPageContext().getMember());

    // Master builds try to join directly and update the join state on success. A 404 falls back to
    // the community intro screen, and other errors go to handleError. Other builds always open the
    // intro.
    if(ResourceUtils.isMasterBuild()) {
      presenter.joinCommunity(data).subscribe(responseBody -> {
        presenter.updateJoinState(data);
      }, error -> {
        if(error instanceof HttpException && ((HttpException)error).code() == 404) {
          ScreenBinder.communityIntroBuilder(data.id, data).start(getBaseActivity());
        } else {
          handleError(error);
        }
      });
    } else {
      ScreenBinder.communityIntroBuilder(data.id, data).start(this);

    }
  }

  /**
   * Returns true only when it actually closed the drawer, which tells onBackPressed to stop there.
   */
  private boolean closeDrawerIfOpen() {
    boolean result = false;
    if(binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(Gravity.START)) {
      binding.drawerLayout.closeDrawer(Gravity.START);
      result = true;
    }
    return result;
  }
}
