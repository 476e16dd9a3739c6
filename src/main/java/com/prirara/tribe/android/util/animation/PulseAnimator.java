/*
 * Loops a tap-hint animation on the two views of a click-tip layout: pulseView brightens and
 * grows, shrinks back, then fades while rippleView spreads out and flashes. The constructor wires
 * every step into one AnimatorSet. start runs the set and adds a listener that restarts it each
 * time it ends. cancel stops the loop.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.prirara.tribe.android.databinding.LayoutClickTipBinding;

public class PulseAnimator {

  private final AnimatorSet mAnimatorSet;

  /**
   * One cycle runs 1800 ms. From 0 to 400 ms, pulse alpha goes .1→.3 and scale 1→1.4. From 400 to
   * 800 ms, scale goes 1.4→1. From 800 to 1800 ms, pulse alpha goes .3→.1 and ripple scale 1→2,
   * while ripple alpha goes 0→.3 over the first 300 ms and .3→0 over the last 700 ms.
   */
  public PulseAnimator(LayoutClickTipBinding binding) {
    ObjectAnimator pulseAlphaAnimator1 =
        ObjectAnimator.ofFloat(binding.pulseView, "alpha", .1f, .3f).setDuration(400);
    ObjectAnimator scaleXAnimator3 =
        ObjectAnimator.ofFloat(binding.pulseView, "scaleX", 1.0f, 1.4f).setDuration(400);
    ObjectAnimator scaleYAnimator3 =
        ObjectAnimator.ofFloat(binding.pulseView, "scaleY", 1.0f, 1.4f).setDuration(400);
    ObjectAnimator scaleXAnimator4 =
        ObjectAnimator.ofFloat(binding.pulseView, "scaleX", 1.4f, 1.0f).setDuration(400);
    ObjectAnimator scaleYAnimator4 =
        ObjectAnimator.ofFloat(binding.pulseView, "scaleY", 1.4f, 1.0f).setDuration(400);

    ObjectAnimator pulseAlphaAnimator2 =
        ObjectAnimator.ofFloat(binding.pulseView, "alpha", .3f, .1f).setDuration(1000);
    ObjectAnimator scaleXAnimator2 =
        ObjectAnimator.ofFloat(binding.rippleView, "scaleX", 1.0f, 2.f).setDuration(1000);
    ObjectAnimator scaleYAnimator2 =
        ObjectAnimator.ofFloat(binding.rippleView, "scaleY", 1.0f, 2.f).setDuration(1000);
    ObjectAnimator alphaAnimator2_1 =
        ObjectAnimator.ofFloat(binding.rippleView, "alpha", 0.f, .3f).setDuration(300);
    ObjectAnimator alphaAnimator2_2 =
        ObjectAnimator.ofFloat(binding.rippleView, "alpha", .3f, 0.f).setDuration(700);

    mAnimatorSet = new AnimatorSet();
    mAnimatorSet.play(pulseAlphaAnimator1)
        .with(scaleXAnimator3)
        .with(scaleYAnimator3);

    mAnimatorSet.play(scaleXAnimator4)
        .with(scaleYAnimator4)
        .after(pulseAlphaAnimator1);

    mAnimatorSet.play(pulseAlphaAnimator2)
        .with(scaleXAnimator2)
        .with(scaleYAnimator2)
        .after(scaleXAnimator4);

    mAnimatorSet.play(alphaAnimator2_1).before(alphaAnimator2_2).with(pulseAlphaAnimator2);
  }

  public void start() {
    // Cancelling first drops any listener from an earlier start, so repeated calls never stack
    // restart listeners.
    cancel();
    mAnimatorSet.start();
    // Restart the set each time it ends so the pulse loops
    mAnimatorSet.addListener(new Animator.AnimatorListener() {

      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        mAnimatorSet.start();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
  }

  public void cancel() {
    // Listeners are removed before cancel because cancelling also ends the set, and the restart
    // listener would otherwise start it again.
    mAnimatorSet.removeAllListeners();
    mAnimatorSet.cancel();
  }
}
