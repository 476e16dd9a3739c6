/*
 * Draws a row of round dots, one per page of a ViewPager, and keeps the current page's dot
 * highlighted. setViewPager builds the dots from the adapter's count and registers a page listener
 * that calls select, which recolours every dot.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One dot per page of the welcome pager; the current page's dot is white, the others grey.
 */
public class PageIndicator extends LinearLayout {

  public PageIndicator(Context context) {
    this(context, null);
  }

  public PageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
  }

  public void setViewPager(ViewPager viewPager) {
    removeAllViews();
    // A pager with no adapter yields no dots.
    int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    // 8dp in pixels; at density 2 that is 16px dots with 8px margins on each side, so neighbours
    // sit 16px apart.
    int size = (int) (8 * getResources().getDisplayMetrics().density);
    for (int i = 0; i < count; i++) {
      View dot = new View(getContext());
      GradientDrawable shape = new GradientDrawable();
      shape.setShape(GradientDrawable.OVAL);
      // Each dot owns its own GradientDrawable, which select casts back and recolours.
      dot.setBackground(shape);
      LayoutParams params = new LayoutParams(size, size);
      params.setMargins(size / 2, 0, size / 2, 0);
      addView(dot, params);
    }
    // Highlights the page already showing before any swipe happens.
    select(viewPager.getCurrentItem());
    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        select(position);
      }
    });
  }

  private void select(int position) {
    for (int i = 0; i < getChildCount(); i++) {
      ((GradientDrawable) getChildAt(i).getBackground()).setColor(i == position ? 0xFFFFFFFF : 0xFF9E9E9E);
    }
  }
}
