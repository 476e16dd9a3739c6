/*
 * Fades and scales one view in and out over 200 ms using the view's own property animator. It
 * makes the view visible before a show and GONE once a hide finishes. The showing and hiding
 * flags, set by the animation listeners, stop a second show or hide in the same direction from
 * restarting a running one. A null view makes every method a no-op.
 */
package com.prirara.tribe.android.util.animation;

import android.animation.Animator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;

public class ViewFader {

  private final View view;
  private boolean hiding;
  private boolean showing;

  public ViewFader(View view) {
    this.view = view;
  }

  /**
   * Puts the scale pivot at half the width and 60% of the height, e.g. (100, 60) for a 200×100
   * view. The view must already be measured, since its sizes are zero before layout.
   */
  public void updatePivot() {
    if (view != null) {
      view.setPivotX(view.getWidth() * .5f);
      view.setPivotY(view.getHeight() * .6f);
    }
  }

  public void show() {
    if (view != null && !showing) {
      view.setVisibility(View.VISIBLE);
      view.animate()
          .setDuration(200)
          .setInterpolator(new LinearOutSlowInInterpolator())
          .alpha(1.0f)
          .scaleX(1.f)
          .scaleY(1.f)
          .setListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
              showing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
              showing = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
          })
          .start();
    }
  }

  public void hide() {
    if (view != null && !hiding) {
      view.animate()
          .setDuration(200)
          .setInterpolator(new FastOutLinearInInterpolator())
          .alpha(0.f)
          .scaleX(0.f)
          .scaleY(0.f)
          .setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
              hiding = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
              view.setVisibility(View.GONE);
              hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
              // A cancelled hide leaves visibility unchanged, so the view stays visible at
              // whatever alpha and scale it had reached.
              hiding = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
          })
          .start();
    }
  }
}
