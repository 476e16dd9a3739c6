/*
 * Builds the navigation drawer header for the signed-in member, with profile details, level and
 * reputation, shortcut rows and a press-and-hold check-in control. Each view holder connects its
 * clicks to a DrawerHeaderListener once, in the constructor. bindData then refreshes the display
 * from the shared Community page context on every bind. Touch events fill or reverse a check-in
 * progress view, and that view's finish callback reports a reset back through the listener.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MainDrawerHeaderBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.manager.Community;

public class DrawerHeaderAdapter extends BaseBindingItemBinder {

  private final DrawerHeaderListener listener;

  public DrawerHeaderAdapter(Community pageContext, DrawerHeaderListener listener) {
    super(pageContext);
    this.listener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_main_drawer_header;
  }

  @NonNull
  @Override
  protected DrawerHeaderViewHolder createHolder(ViewDataBinding vdb) {
    return createHolder((MainDrawerHeaderBinding) vdb);
  }

  @NonNull
  protected DrawerHeaderViewHolder createHolder(MainDrawerHeaderBinding binding) {
    return new DrawerHeaderViewHolder(binding, pageContext, listener);
  }

  static class DrawerHeaderViewHolder extends BaseBindingHolder<MainDrawerHeaderBinding, Member> {

    DrawerHeaderViewHolder(MainDrawerHeaderBinding binding, Community community, @NonNull DrawerHeaderListener listener) {
      super(binding, community);
      // Lottie loads the animation's image assets from this assets folder, so the folder is set
      // when the holder is built, before the animation is used.
      binding.checkInLottieAnimation.setImageAssetsFolder("images");
      RxViews.clicks(binding.avatar)
          .subscribe(o -> listener.onAvatarClicked());
      RxViews.clicks(binding.rankLayout)
          .subscribe(o -> listener.onFollowersClicked());

      RxViews.clicks(binding.collectLayout)
          .subscribe(o -> listener.onFollowingClicked());
      RxViews.clicks(binding.historyLayout)
          .subscribe(o -> listener.onPostsClicked());

      RxViews.clicks(binding.categoryLayout)
          .subscribe(o -> listener.onBadgesClicked());
      RxViews.clicks(binding.writeFeedback)
          .subscribe(o -> listener.onSettingsClicked());

      RxViews.clicks(binding.exit)
          .subscribe(o -> listener.onTaskClicked());
      // Press and hold the check-in button to fill the progress
      com.jakewharton.rxbinding2.view.RxView.touches(binding.checkInButton)
          .subscribe(motionEvent -> {
            // Touches are ignored while the check-in animation plays, so pressing again during it
            // cannot restart the progress.
            if (!binding.checkInLottieAnimation.isAnimating()) {
              switch (motionEvent.getAction()) {
                // Pressing starts filling toward 100 percent, switches the label to the
                // in-progress text and disables the progress view while the finger is down.
                case MotionEvent.ACTION_DOWN:
                  binding.checkInProgress.setVisibility(View.VISIBLE);
                  binding.checkInProgress.setTargetPercent(100);
                  binding.checkInButton.setText(R.string.check_in_progress);
                  binding.checkInProgress.setEnabled(false);
                  break;
                case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling before the fill completes reverses it, and a completed
                // fill is left as it is; in both cases the label and the enabled state are
                // restored.
                case MotionEvent.ACTION_UP:
                  if (!binding.checkInProgress.isFinished()) {
                    binding.checkInProgress.startReverse();
                  }
                  binding.checkInButton.setText(R.string.long_check_in);
                  binding.checkInProgress.setEnabled(true);
                  break;
              }
            }
          });
      // Only a callback with finished set to false hides the progress view and passes the binding
      // to onCheckInReset; a true callback does nothing here.
      binding.checkInProgress.setOnFinishListener(finished -> {
        if (!finished) {
          binding.checkInProgress.setVisibility(View.INVISIBLE);
          listener.onCheckInReset(binding);
        }
      });
    }

    @Override
    public void bindData(Member user) {
      // The exit row, which reports onTaskClicked, is shown only on master builds.
      binding.exit.setVisibility(ResourceUtils.isMasterBuild() ? View.VISIBLE : View.GONE);
      // The user argument is not read; every value shown comes from the member held by the page
      // context.
      Member signInMember = pageContext.getMember();
      binding.nickname.setText(signInMember.getDisplayName());

      ImageLoader.loadImage(binding.appLogo, pageContext.getCommunityModel().logoUrl, false, R.drawable.default_background);
      ImageLoader.loadAvatar(binding.avatar, signInMember.avatar);
      binding.reputationProgress.setReputation(signInMember.reputation);
      binding.levelImage.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot().getContext(), signInMember.level));
      binding.levelTitle.setText(signInMember.getLevelTitle(pageContext.getCommunityModel()));
      // Exactly one of the check-in button and the level layout is visible: members who have
      // checked in see their level instead of the button.
      if (signInMember.checkedIn) {
        binding.checkInButton.setVisibility(View.GONE);
        binding.levelLayout.setVisibility(View.VISIBLE);
      } else {
        binding.checkInButton.setVisibility(View.VISIBLE);
        binding.levelLayout.setVisibility(View.GONE);
      }
    }
  }

  public interface DrawerHeaderListener {

    void onAvatarClicked();

    void onFollowersClicked();

    void onFollowingClicked();

    void onPostsClicked();

    void onBadgesClicked();

    void onSettingsClicked();

    void onTaskClicked();

    void onCheckInReset(MainDrawerHeaderBinding binding);
  }
}
