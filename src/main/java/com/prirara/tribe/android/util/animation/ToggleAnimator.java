/*
 * Drives a float progress between a hidden and a shown value whenever a boolean shown state flips,
 * and reports both changes through two abstract callbacks for subclasses to apply. A laid-out view
 * gets an eased animation from the current progress. Otherwise progress jumps straight to the
 * target. State starts hidden with progress 0, so a first setShown(false) does nothing.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class ToggleAnimator {

  private final View view;
  private final float hiddenValue;
  private final float shownValue;
  private ValueAnimator mAnimator;
  private final int mDuration;
  private boolean isShown;
  private float progress;

  public ToggleAnimator(View view, int duration) {
    this(view, duration, 1.f, 0.f);
  }

  public ToggleAnimator(View view, int duration, float shownValue, float hiddenValue) {
    this.view = view;
    this.mDuration = duration;
    this.shownValue = shownValue;
    this.hiddenValue = hiddenValue;
  }

  public void setShown(boolean shown) {
    applyShown(shown, view != null && ViewCompat.isLaidOut(view));
  }

  private void applyShown(boolean shown, boolean laidOut) {
    if (isShown != shown) {
      if (laidOut) {
        animateProgressTo(shown ? shownValue : hiddenValue);
      } else {
        setProgress(shown ? shownValue : hiddenValue);
      }
      isShown = shown;
      onShownChanged(shown);
    }
  }

  private void animateProgressTo(float target) {
    if (mAnimator == null) {
      mAnimator = new ValueAnimator();
      mAnimator.setDuration(mDuration);
      mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
      // Every animated value goes through setProgress, so subclasses are told only of real
      // changes.
      mAnimator.addUpdateListener(animator -> setProgress((float) mAnimator.getAnimatedValue()));
    } else if (mAnimator.isRunning()) {
      mAnimator.cancel();
    }
    // Starting from the current progress lets a toggle during an animation reverse smoothly, e.g.
    // from 0.4 back to 0 rather than from 1.
    mAnimator.setFloatValues(progress, target);
    mAnimator.start();
  }

  private void setProgress(float progress) {
    if (progress != this.progress) {
      this.progress = progress;
      onProgressChanged(progress);
    }
  }

  protected abstract void onProgressChanged(float progress);

  protected abstract void onShownChanged(boolean shown);
}
