/*
 * Shows a member's profile screen: a collapsing header with avatar, nickname, reputation and
 * counters, a two-page pager (works feed and comments), a looping background of the member's
 * photos, and a one-time highlight guide on one's own profile. initViews wires the pager, the
 * app-bar offset stream, the tabs, the click streams and the event bus. initData asks the
 * presenter to load the person, and updateProfile then fills the header and starts the wallpaper.
 * The app-bar offset is stored in appbarOffset and drives updateHeaderLayout. The wallpaper fields
 * are shared by refreshWallpaper, resetWallpaper and animateWall, which restarts itself after each
 * cycle by swapping the two image views.
 */
package com.prirara.tribe.android.module.personal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.ScreenBinder;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.design.widget.RxAppBarLayout;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPersonalBinding;
import com.prirara.tribe.android.databinding.GuideKnowButtonBinding;
import com.prirara.tribe.android.event.types.LogoutEvent;
import com.prirara.tribe.android.event.types.NoticeEvent;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.adapter.TitledFragmentPagerAdapter;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.personal.events.ProfileView;
import com.prirara.tribe.android.module.personal.presenter.PersonalProfileView;
import com.prirara.tribe.android.module.personal.presenter.impl.PersonalProfilePresenter;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PersonalActivity extends MagicTribeActivity<ActivityPersonalBinding, PersonalProfileView> implements ProfileView {
  /**
   * Read to load the person in initData and on NoticeEvent, and passed to both pager pages.
   */
  String userId;
  /**
   * When non-null, the comments page opens first, receives this comment, and the first-run guide
   * is skipped.
   */
  Comment focusComment;

  private TitledFragmentPagerAdapter pagerAdapter;
  private Member userProfile;

  /**
   * The starting value of -1 differs from the expanded offset of 0, so the first offset that
   * arrives is not skipped as a duplicate.
   */
  private int appbarOffset = -1;
  private GuideKnowButtonBinding guideBinding;
  private zhy.com.highlight.HighLight guideHighlight;
  /**
   * Guide steps count from 1; guideTotal is set to 3 when the guide is shown, and both are used to
   * build the step counter text.
   */
  private int guideStep = 1;
  private int guideTotal;

  /**
   * The window's content frame; the guide button is added to it so that it sits above the whole
   * layout.
   */
  private ViewGroup contentView;

  @Override
  protected PersonalProfileView createPresenter() {
    return new PersonalProfilePresenter<>();
  }

  @Override
  protected void injectDependencies() {
    ScreenBinder.injectExtras(this);
  }

  @Override
  protected void restoreState(Bundle savedInstanceState) {
    ScreenBinder.restoreState(this, savedInstanceState);
  }

  @Override
  protected void saveState(Bundle outState) {
    ScreenBinder.saveState(this, outState);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_personal;
  }

  @NonNull
  @Override
  protected ImmersionBar createImmersionBar() {
    // Applies the toolbar as ImmersionBar's title bar, which goes with the translucent status bar
    // requested in isStatusBarTranslucent.
    return super.createImmersionBar().titleBar(binding.toolbar);
  }

  @Override
  protected void onDestroy() {
    // Runs before super so the wallpaper animator is cancelled with its listeners removed, and no
    // further animateWall cycle is chained once the screen is destroyed.
    resetWallpaper();
    super.onDestroy();
  }

  @Override
  protected void initViews() {
    contentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

    // Inflated without a parent and kept detached. GuideListener adds it to contentView, and next
    // removes it.
    guideBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_guide_know_button, null, false);

    String[] titles = {getString(R.string.works), getString(R.string.leave_words)};

    // Position 0 is the personal works feed and position 1 is the comments page for userId; any
    // other position yields null.
    pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), titles) {
      @Override
      protected Fragment createFragment(int position) {
        MagicTribeFragment fragment = null;
        switch (position) {
          case 0:
            fragment = ScreenBinder.feedFragmentBuilder(getPageContext().getId(), FeedType.PERSONAL).userId(userId).createFragment();
            break;
          case 1:
            fragment = ScreenBinder.personalCommentBuilder(getPageContext().getId(), userId)
                .withComment(focusComment)
                .createFragment();
            break;
        }
        return fragment;
      }

      @Override
      public int getCount() {
        return titles.size();
      }
    };
    // Uses a limit equal to the page count, so both pages stay created when the user swipes
    // between them.
    binding.viewPager.setOffscreenPageLimit(titles.length);
    binding.viewPager.setAdapter(pagerAdapter);
    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Collapses the app bar with animation whenever a page is selected.
        binding.appBar.setExpanded(false, true);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // bindUntilDestroy ends this subscription together with the activity.
    RxAppBarLayout.offsetChanges(binding.appBar)
        .compose(this.<Integer>bindUntilDestroy())
        .subscribe(new Consumer<Integer>() {
          int toolbarHeight = 0;
          int appBarHeight = 0;

          @Override
          public void accept(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
            // Offsets are 0 when fully expanded and grow more negative as the bar collapses;
            // repeated values are ignored.
            if (appbarOffset != integer) {
              appbarOffset = integer;

              // Passing true only repositions the avatar and nickname and updates their fades; it
              // does not rebind text or images.
              updateHeaderLayout(true);

              // Heights are 0 before layout, so each one is read again on every offset until a
              // measured value has been stored.
              if (toolbarHeight == 0) {
                toolbarHeight = binding.toolbar.getHeight();
              }

              if (appBarHeight == 0) {
                appBarHeight = binding.appBar.getHeight();
              }

              // The info block fades over the first half of the collapsible distance. For example,
              // with an app bar of 300 and a toolbar of 100, move is 200. An offset of -50 gives
              // 0.25 and an alpha of 0.5, and an offset of -100 gives 0.5 and an alpha of 0.
              // Anything past half stays at 0.
              float scrim = Math.abs(integer);
              int move = appBarHeight - toolbarHeight;
              float alphaScrim = scrim / move;

              if (alphaScrim > 0.5f) {
                alphaScrim = 0;
              } else {
                alphaScrim = 1f - (alphaScrim / 0.5f);
              }
              binding.rlInfo.setAlpha(alphaScrim);

              // move + integer is the collapsible height still showing: 200 when expanded and 0
              // when fully collapsed in the example above. The comments page uses this value as
              // its bottom padding.
              Fragment fragment = pagerAdapter.getItem(1);
              if (fragment != null && fragment instanceof PersonalCommentFragment) {
                ((PersonalCommentFragment) fragment).setBottomPadding(move + integer);
              }
            }
          }
        });

    binding.tabLayout.setCustomTabView(R.layout.item_personal_tab, R.id.tv_tab_title);
    // The icons follow the tab order: works first, then comments.
    binding.tabLayout.setLeftImages(new int[]{R.drawable.ic_works, R.drawable.ic_comments});
    binding.tabLayout.setInitView(new SlidingTabLayout.TabViewCallback() {
      @Override
      public void onTabInit(View tab, TextView title, int position) {

      }

      // The selected tab is shown in bold on the accent colour, and unselected tabs return to
      // normal weight on the dark colour.
      @Override
      public void onTabSelected(View tab, TextView title, int position) {
        title.setTypeface(null, Typeface.BOLD);
        tab.setBackgroundColor(ResourceUtils.getColor(getBaseActivity(), R.color.colorAccent));
      }

      @Override
      public void onTabUnselected(View tab, TextView title, int position) {
        title.setTypeface(null, Typeface.NORMAL);
        tab.setBackgroundColor(ResourceUtils.getColor(getBaseActivity(), R.color.color_4b4b51));
      }
    });

    // A zero-thickness indicator leaves the tab background colours as the only mark of the
    // selected tab.
    binding.tabLayout.setSelectedIndicatorThickness(DisplayUtil.dp(0));
    binding.tabLayout.setBackground(Color.WHITE);
    binding.tabLayout.setDefTabTextColor(Color.WHITE);
    binding.tabLayout.setSelectedTabTextColor(Color.WHITE);
    binding.tabLayout.setDividerColors(Color.TRANSPARENT);
    binding.tabLayout.setIndicatorDrawMode(1);

    binding.tabLayout.setViewPager(binding.viewPager);
    binding.tabLayout.setDistributeEvenly(false);

    RxViews.clicks(binding.back)
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            finish();
          }
        });
    // Clicks are dropped until the presenter holds a person, because the follow, album and chat
    // handlers read its fields.
    RxViews.clicks(binding.tvFollow)
        .filter(o -> presenter.getPerson() != null)
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            toggleFollow();
          }
        });
    RxViews.clicks(binding.flEdit)
        .filter(o -> presenter.getPerson() != null)
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            showAlbum();
          }
        });
    RxViews.clicks(binding.flChat)
        .filter(o -> presenter.getPerson() != null)
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            showChatInvitation();
          }
        });
    // Both rows open the follow screen for userId, with true for the follows row and false for the
    // fans row; neither one changes any follow state.
    RxViews.clicks(binding.rlFollows)
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            followUser();
          }
        });
    RxViews.clicks(binding.rlFans)
        .subscribe(new Consumer() {
          @Override
          public void accept(Object o) {
            unfollowUser();
          }
        });

    // Registration lets the @Subscribe methods below receive NoticeEvent and LogoutEvent.
    RxBusProvider.getBus().register(this);

    if (focusComment != null) {
      binding.viewPager.setCurrentItem(1);
    }
  }

  /**
   * resetWallpaper always leaves mAnimatorSet null, so preloading runs whenever there are two or
   * more photos. The first photo is loaded into the front view at the 1280 size limit, and a null
   * or empty list falls back to the default image.
   */
  private void refreshWallpaper() {
    resetWallpaper();
    if (!CollectionUtils.isEmpty(wallImages)) {
      if (wallImages.size() > 1 && mAnimatorSet == null) {
        presenter.preloadImages();
      }
      ImageLoader.load(getWallFront(), wallImages.get(0) + QiniuImageUrls.maxSize1280());
    } else {
      showDefaultWallpaper();
    }
  }

  /**
   * Listeners are removed before cancel because cancelling an AnimatorSet calls onAnimationEnd,
   * which would otherwise swap the views and start another cycle. wallIndex is reset only when an
   * animator was running.
   */
  private void resetWallpaper() {
    getWallBack().setAlpha(0f);
    if (mAnimatorSet != null) {
      mAnimatorSet.removeAllListeners();
      mAnimatorSet.cancel();

      mAnimatorSet = null;
      wallIndex = 0;
    }
  }

  private ImageView wallFront;
  private ImageView wallBack;
  private List<String> wallImages;
  private AnimatorSet mAnimatorSet;
  private int wallIndex;
  /**
   * A random pan direction in radians, between 0 and 2π; each cycle consumes it and draws the next
   * one.
   */
  private double wallAngle = 2 * Math.PI * Math.random();

  // Pans the front wall image in a random direction, then cross-fades to the next image and repeats.
  @Override
  public void animateWall() {
    // Removes the listeners before cancelling, for the same reason as in resetWallpaper: a
    // cancelled set would otherwise recurse through onAnimationEnd.
    if (mAnimatorSet != null) {
      mAnimatorSet.removeAllListeners();
      mAnimatorSet.cancel();
    }
    int width = binding.galleryLayout.getWidth();
    int height = binding.galleryLayout.getHeight();
    final float distance = ResourceUtils.dpToPx(8f);

    // Both images are made 2 × distance larger than the gallery in each dimension, so they can
    // shift by up to 2 × distance without exposing an edge.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width + 2 * distance), (int) (height + 2 * distance));
    binding.flowImage.setLayoutParams(layoutParams);
    binding.flowImage2.setLayoutParams(layoutParams);

    double angle = wallAngle;
    // The start is at -d + d·(cos, sin) and the end at -d − d·(cos, sin), where d is distance.
    // Both lie within [-2d, 0], and the path passes through the centred position -d. For example,
    // an angle of 0 pans X from 0 to -2d while Y stays at -d.
    float animation1StartX = (float) (distance * (Math.cos(angle) - 1));
    float animation1EndX = (float) (distance * (-1 - Math.cos(angle)));
    float animation1StartY = (float) (distance * (Math.sin(angle) - 1));
    float animation1EndY = (float) (distance * ((-Math.sin(angle)) - 1));

    // The new angle is picked now so the back view can be placed at the next cycle's start point.
    wallAngle = 2 * Math.PI * Math.random();

    float animation2EndX = (float) (distance * (Math.cos(wallAngle) - 1));
    float animation2EndY = (float) (distance * (Math.sin(wallAngle) - 1));

    ObjectAnimator animation1X = ObjectAnimator.ofFloat(getWallFront(), "translationX", animation1StartX, animation1EndX);
    ObjectAnimator animation1Y = ObjectAnimator.ofFloat(getWallFront(), "translationY", animation1StartY, animation1EndY);
    // These animators take a single value and so start from the current alpha, fading the front
    // view out and the back view in.
    ObjectAnimator animation2X = ObjectAnimator.ofFloat(getWallFront(), "alpha", 0.0f);
    ObjectAnimator animation3X = ObjectAnimator.ofFloat(getWallBack(), "alpha", 1.0f);
    // The back view is placed exactly where the next cycle's animation1Start will be. After the
    // swap it becomes the front, and its pan begins without a jump.
    getWallBack().setTranslationX(animation2EndX);
    getWallBack().setTranslationY(animation2EndY);

    // A 4.5-second pan followed by a 0.5-second cross-fade, played in sequence under one
    // interpolator set on the parent.
    AnimatorSet set1 = new AnimatorSet();
    set1.setDuration(4500);
    set1.playTogether(animation1X, animation1Y);

    AnimatorSet set2 = new AnimatorSet();
    set2.setDuration(500);
    set2.playTogether(animation2X, animation3X);

    mAnimatorSet = new AnimatorSet();
    mAnimatorSet.setInterpolator(new FastOutLinearInInterpolator());
    mAnimatorSet.playSequentially(set1, set2);
    // The index wraps to the start: with 3 photos, index 2 leads to 0. With one photo the same
    // image is reloaded.
    final int nextIndex = wallIndex >= wallImages.size() - 1 ? 0 : wallIndex + 1;
    mAnimatorSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        // The next photo is loaded into the back view as the cycle starts, so it has the
        // 4.5-second pan to arrive before the fade.
        ImageLoader.load(getWallBack(), wallImages.get(nextIndex) + QiniuImageUrls.maxSize1280());
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // If the photo list has become empty, the default image is shown and the loop stops.
        // Otherwise the index advances, the front and back roles swap (the visible back becomes
        // the front), and the next cycle starts.
        if (CollectionUtils.isEmpty(wallImages)) {
          showDefaultWallpaper();
        } else {
          wallIndex = nextIndex;
          ImageView tempWall = wallFront;
          wallFront = wallBack;
          wallBack = tempWall;

          animateWall();
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    mAnimatorSet.start();
  }

  private void showDefaultWallpaper() {
    // Shows the default drawable fully on the front view and hides the back view.
    getWallFront().setImageResource(R.drawable.wall_default);
    getWallFront().setAlpha(1);
    getWallBack().setAlpha(0);
  }

  /**
   * Fetched lazily because the wallFront and wallBack fields swap views on each cycle; these
   * getters return whichever view currently holds each role.
   */
  private ImageView getWallBack() {
    if (wallBack == null) {
      wallBack = binding.flowImage2;
    }

    return wallBack;
  }

  private ImageView getWallFront() {
    if (wallFront == null) {
      wallFront = binding.flowImage;
    }

    return wallFront;
  }

  /**
   * Holds the activity only weakly; if the activity has been collected, onLayouted does nothing.
   */
  private static class GuideListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {

    private final WeakReference<PersonalActivity> activityRef;

    private GuideListener(PersonalActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onLayouted() {
      final PersonalActivity activity = activityRef.get();
      if (activity == null) {
        return;
      }
      // The guide appears only when no comment is in focus and the account flag "guide_personal"
      // is still false. The flag is then set to true, so the guide is shown once.
      if (activity.focusComment == null && !MagicTribeApplication.getAccountManager().getBoolean("guide_personal")) {
        // Three highlights, shown in order: the edit button, the level icon and the reputation
        // view. Each callback places its tip layout just below its target's rectangle.
        activity.guideHighlight.addHighLight(R.id.fl_edit, R.layout.layout_guide_edit_personal, new zhy.com.highlight.position.OnBaseCallback() {
              @Override
              public void getPosition(float x, float y, RectF rectF, zhy.com.highlight.HighLight.MarginInfo margin) {
                margin.leftMargin = DisplayUtil.dp(25);
                margin.topMargin = rectF.top + rectF.height();
              }
            }, new zhy.com.highlight.shape.RectLightShape(0, 0, ResourceUtils.dpToPx(4), ResourceUtils.dpToPx(15), ResourceUtils.dpToPx(15)))
            .addHighLight(R.id.iv_level, R.layout.layout_guide_level_personal, new zhy.com.highlight.position.OnBaseCallback() {
              @Override
              public void getPosition(float x, float y, RectF rectF, zhy.com.highlight.HighLight.MarginInfo margin) {
                margin.leftMargin = rectF.left - ResourceUtils.dpToPx(55);
                margin.topMargin = rectF.top + rectF.height();
              }
            }, new zhy.com.highlight.shape.CircleLightShape(0, 0, ResourceUtils.dpToPx(10)))
            .addHighLight(R.id.reputation_view, R.layout.layout_guide_reputation_personal, new zhy.com.highlight.position.OnBaseCallback() {
              @Override
              public void getPosition(float x, float y, RectF rectF, zhy.com.highlight.HighLight.MarginInfo margin) {
                margin.topMargin = (rectF.top + rectF.height()) + ResourceUtils.dpToPx(20);
                margin.leftMargin = rectF.left + ResourceUtils.dpToPx(30);
              }
            }, new zhy.com.highlight.shape.RectLightShape(0, 0, ResourceUtils.dpToPx(4), ResourceUtils.dpToPx(9), ResourceUtils.dpToPx(9)));
        activity.guideHighlight.show();

        // Adds the step button over the content and starts the counter at 1 of 3.
        activity.contentView.addView(activity.guideBinding.getRoot());
        activity.guideStep = 1;
        activity.guideTotal = 3;
        activity.guideBinding.guideText.setText(activity.getString(R.string.guide_text, activity.guideStep, activity.guideTotal));

        MagicTribeApplication.getAccountManager().putBoolean("guide_personal", true);
      }
    }
  }

  /**
   * Each press advances the highlight. When the last step is reached (guideStep equals guideTotal,
   * for example 3 of 3), the button is removed instead of the counter being incremented. If the
   * highlight is no longer showing or has no next step, both the highlight and the button are
   * removed.
   */
  public void next(View view) {
    if (guideHighlight.isShowing() && guideHighlight.isNext()) {
      guideHighlight.next();
      if (guideStep == guideTotal) {
        contentView.removeView(guideBinding.getRoot());
      } else {
        guideStep++;
        guideBinding.guideText.setText(getString(R.string.guide_text, guideStep, guideTotal));
      }
    } else {
      guideHighlight.remove();
      contentView.removeView(guideBinding.getRoot());
    }
  }

  @Override
  protected void initData() {
    // The loaded person comes back through updateProfile.
    presenter.loadPerson(userId);
  }

  /**
   * A null profile hides the whole header. With false, visibility, texts and images are rebound;
   * with true, called on scroll, only the positions and fades change.
   */
  private void updateHeaderLayout(boolean updateAlpha) {
    if (userProfile == null) {
      binding.rlProfile.setVisibility(View.GONE);
      binding.ivAvatar.setVisibility(View.GONE);
      binding.tvNickname.setVisibility(View.GONE);
      binding.ivLevel.setVisibility(View.GONE);
    } else {
      if (!updateAlpha) {
        // The role label is shown only for the "Curator" and "Leader" roles.
        boolean showRole = "Curator".equals(userProfile.role) || "Leader".equals(userProfile.role);
        binding.rlProfile.setVisibility(View.VISIBLE);
        binding.ivAvatar.setVisibility(View.VISIBLE);
        binding.tvNickname.setVisibility(View.VISIBLE);
        binding.ivLevel.setVisibility(View.VISIBLE);
        binding.tvRole.setVisibility(showRole ? View.VISIBLE : View.GONE);

        binding.tvNickname.setText(userProfile.getDisplayName());
        binding.ivLevel.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot().getContext(), userProfile.level));
        ImageLoader.loadAvatar(binding.ivAvatar, userProfile.avatar);
      }

      float appbarHeight = ResourceUtils.getDimension(R.dimen.personal_appbar_height);
      float tabHeight = ResourceUtils.getDimension(R.dimen.personal_tab_height);
      float navigationBarHeight = ResourceUtils.getDimension(R.dimen.personal_navigation_bar_height);

      int leftPadding = DisplayUtil.dp(10);

      int initialWidth = (int) ResourceUtils.getDimension(R.dimen.personal_avatar_size);
      int initialMarginLeft = (int) ResourceUtils.getDimension(R.dimen.personal_avatar_margin_left);
      int initialMarginTop = (int) ResourceUtils.getDimension(R.dimen.personal_avatar_margin_top);

      int targetWidth = DisplayUtil.dp(35);
      // Centres the collapsed group (avatar, 20dp, name and two paddings) on the screen. For
      // example, on a 1080 screen with a 300 name, a 105 avatar, a 60 gap and 30 paddings, the
      // group is 525 wide and the margin is (1080 − 525) / 2 = 277.
      int targetMarginLeft = (DisplayUtil.getScreenWidth()
          - ((int) measureNameWidth() + targetWidth + DisplayUtil.dp(20) + leftPadding * 2)) / 2;
      int targetMarginTop = (int) ResourceUtils.getDimension(R.dimen.status_bar_height) + DisplayUtil.dp(4);

      int initialMarginLeft2 = (int) ResourceUtils.getDimension(R.dimen.personal_nickname_margin_left);
      int initialMarginTop2 = (int) ResourceUtils.getDimension(R.dimen.personal_nickname_margin_top);

      // The nickname sits to the right of the avatar, one padding away.
      int targetMarginLeft2 = targetMarginLeft + targetWidth + leftPadding;
      int targetMarginTop2 = (int) ResourceUtils.getDimension(R.dimen.status_bar_height) + DisplayUtil.dp(10);

      // animate is 0 when expanded and rises as the offset grows. For example, with dimensions of
      // 300, 50 and 50, an offset of -100 gives 0.5, which moves an 80 avatar to 80 + (35 − 80) ×
      // 0.5 = 57.
      float animate = Math.abs(appbarOffset) / (appbarHeight - tabHeight - navigationBarHeight);

      int width = (int) (initialWidth + (targetWidth - initialWidth) * animate);
      CoordinatorLayout.LayoutParams avatarLayoutParams = new CoordinatorLayout.LayoutParams(width, width);
      avatarLayoutParams.setMargins(
          (int) (initialMarginLeft + (targetMarginLeft - initialMarginLeft) * animate),
          (int) (initialMarginTop + (targetMarginTop - initialMarginTop) * animate),
          0,
          0);
      binding.ivAvatar.setLayoutParams(avatarLayoutParams);

      CoordinatorLayout.LayoutParams nicknameLayoutParams = (CoordinatorLayout.LayoutParams) binding.llNickname.getLayoutParams();
      nicknameLayoutParams.setMargins(
          (int) (initialMarginLeft2 + (targetMarginLeft2 - initialMarginLeft2) * animate),
          (int) (initialMarginTop2 + (targetMarginTop2 - initialMarginTop2) * animate),
          0,
          0);
      binding.llNickname.setLayoutParams(nicknameLayoutParams);

      // The profile row and the role label fade over the first tenth of the collapse: animate 0.05
      // gives an alpha of 0.5.
      float alphaTarget = 0.1f;
      if (animate >= alphaTarget) {
        binding.rlProfile.setAlpha(0);
        binding.tvRole.setAlpha(0);
      } else {
        binding.rlProfile.setAlpha(1f - (animate / alphaTarget));
        binding.tvRole.setAlpha(1f - (animate / alphaTarget));
      }
    }
  }

  /**
   * Measures with a fresh TextPaint at the nickname's text size, using the paint's default
   * typeface.
   */
  private float measureNameWidth() {
    TextPaint textPaint = new TextPaint();
    textPaint.setTextSize(binding.tvNickname.getTextSize());

    return textPaint.measureText(binding.tvNickname.getText().toString());
  }

  @Override
  public void updateProfile(Member profile) {
    binding.rlInfo.setVisibility(View.VISIBLE);
    this.userProfile = profile;
    updateHeaderLayout(false);

    boolean mine = TextUtils.equals(profile.id, getPageContext().getMember().id);

    binding.tvRole.setRole(profile.role);
    ImageLoader.loadAvatar(binding.ivAvatar, profile.avatar);
    updateReputation(profile);

    if (TextUtils.isEmpty(profile.personalIntroduction)) {
      binding.tvBio.setText(R.string.default_bio);
    } else {
      binding.tvBio.setText(profile.personalIntroduction);
    }

    binding.tvRecommend.setText(String.valueOf(profile.recommendCount));
    binding.tvWorks.setText(String.valueOf(profile.worksCount));
    binding.tvLike.setText(String.valueOf(profile.likeCount));

    if (mine) {
      // On one's own profile, the settings icon is hidden in master builds, the counters come from
      // the profile, and follow and chat give way to the edit button.
      if (!ResourceUtils.isMasterBuild()) {
        binding.ivSettings.setVisibility(View.VISIBLE);
      } else {
        binding.ivSettings.setVisibility(View.GONE);
      }
      RxViews.clicks(binding.ivSettings)
          .subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
              openEditProfile();
            }
          });

      binding.tvFansText.setText(R.string.my_fans);
      binding.tvFollowsText.setText(R.string.my_follows);

      binding.tvFollows.setText(String.valueOf(profile.followsCount));
      binding.tvFans.setText(String.valueOf(profile.followerCount));

      binding.tvFollow.setVisibility(View.GONE);
      binding.flChat.setVisibility(View.GONE);

      binding.flEdit.setVisibility(View.VISIBLE);

      // The guide is only built here, for one's own profile. Its layout callback, GuideListener,
      // decides whether to show it.
      guideHighlight = new zhy.com.highlight.HighLight(this)
          .enableNext()
          .maskColor(ResourceUtils.getColor(this, R.color.color_B2000000))
          .autoRemove(false)
          .setOnLayoutCallback(new GuideListener(this));
    } else {
      binding.ivSettings.setVisibility(View.GONE);
      binding.tvFansText.setText(R.string.ta_fans);
      binding.tvFollowsText.setText(R.string.ta_follows);
      binding.tvFollow.setVisibility(View.VISIBLE);
      binding.flChat.setVisibility(View.VISIBLE);
      binding.flEdit.setVisibility(View.GONE);

      // For other members, the follow button and counters come from the presenter's person.
      showFollowState();
    }

    // The wallpaper starts after the header has been filled, using the profile's photos.
    wallImages = profile.photos;
    refreshWallpaper();
  }

  private void updateReputation(Member profile) {
    binding.reputationView.setReputation(profile.reputation);

    // Produces text such as "120/B   Title", where B is the bucket value for the reputation and
    // Title is the level title for the page's community.
    StringBuilder ssb = new StringBuilder()
        .append(String.valueOf(profile.reputation))
        .append("/")
        .append(ResourceUtils.getBucketValue(profile.reputation))
        .append("   ")
        .append(profile.getLevelTitle(getPageContext().getCommunityModel()));

    binding.tvReputation.setText(ssb);
  }

  @Override
  public boolean isStatusBarTranslucent() {
    return true;
  }

  @Override
  public void showFollowState() {
    binding.tvFollow.bind(
        presenter.getPerson().id,
        presenter.getPerson().followed,
        presenter.getPerson().followedBy);
    binding.tvFollows.setText(String.valueOf(presenter.getPerson().followsCount));
    binding.tvFans.setText(String.valueOf(presenter.getPerson().followerCount));
  }

  @Override
  public void onBackPressed() {
    if (pagerAdapter != null) {
      for (int i = 0; i < pagerAdapter.getCount(); i++) {
        if (pagerAdapter.getItem(i) instanceof FeedFragment) {
          if (((FeedFragment) pagerAdapter.getItem(i)).onBackPressed()) {
            return;
          }
        }
      }
    }
    super.onBackPressed();
  }

  @Override
  @Subscribe
  public void onMemberProfileUpdateEvent(NoticeEvent event) {
    // Only events tagged with this page's id trigger a reload, and the reload runs updateProfile
    // again.
    if (event.matchesTag(getPageContext().getId())) {
      presenter.loadPerson(userId);
    }
  }

  @Override
  @Subscribe
  public void onReputationUpdateEvent(LogoutEvent event) {
    if (event.matchesTag(getPageContext().getId())) {
      // Refreshes the reputation line from the page's current member, not from the presenter's
      // person.
      updateReputation(getPageContext().getMember());
    }
  }

  public void showAlbum() {
    // This local list shadows the wallImages field, which is left untouched. It copies the
    // person's photos for the editor.
    ArrayList<String> wallImages = new ArrayList<>();
    wallImages.addAll(presenter.getPerson().photos);
    ScreenBinder.editProfileBuilder(getPageContext().getId(), userId, false)
        .withMember(presenter.getPerson())
        .withBackgrounds(wallImages)
        .start(this);
  }

  /**
   * The invitation text is optional. Once the presenter has created a conversation, the chat opens
   * with the trimmed input as its invite text.
   */
  private void showChatInvitation() {
    new CommonDialog.Builder(this)
        .setTitle(R.string.send_chat_invitation)
        .setInput(ResourceUtils.getString(R.string.send_chat_invitation_optional),
            null,
            true,
            input -> presenter.createConversation()
                .subscribe(conversationId -> ScreenBinder
                    .chatActivityBuilder(getPageContext().getId(), conversationId)
                    .setInviteStr(input.toString().trim())
                    .start(this)))
        .showDialog();
  }

  public void followUser() {
    ScreenBinder.followBuilder(getPageContext().getId(), userId, true).start(this);
  }

  public void unfollowUser() {
    ScreenBinder.followBuilder(getPageContext().getId(), userId, false).start(this);
  }

  public void toggleFollow() {
    // Follows or unfollows according to the person's current followed flag.
    if (!presenter.getPerson().followed) {
      presenter.followUser(presenter.getPerson().id);
    } else {
      presenter.unfollowUser(presenter.getPerson().id);
    }
  }

  public void openEditProfile() {
    // Opens the settings screen; it is reached from the settings icon, which is wired only on
    // one's own profile.
    ScreenBinder.settingsBuilder().start(this);
  }
}
