/*
 * Builds the tab strip from the pager's adapter when setViewPager is called. From then on it
 * follows the pager: onPageScrolled moves the indicator and the scroll position, and
 * onPageSelected recolours the titles and fires the select and unselect callbacks. The private
 * TabStrip holds the indicator state, and its onDraw turns that state into dividers and the
 * indicator bar. Settings that populateTabStrip reads (custom tab layout, text colours, left
 * images, callback, even distribution) must be set before setViewPager; afterwards only the
 * indicator setters and setDistributeEvenly take effect right away.
 */
package com.prirara.tribe.android.ui.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with a line under the selected one that follows the
 * paging. Tabs are inflated from the custom tab layout and reported to the TabViewCallback.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabViewCallback {
        void onTabInit(View tabView, TextView titleView, int position);

        void onTabSelected(View tabView, TextView titleView, int position);

        void onTabUnselected(View tabView, TextView titleView, int position);
    }

    /** Draw mode in which the indicator spans the title text instead of the whole tab. */
    private static final int DRAW_MODE_TEXT = 4;

    /**
     * The only direct child of this scroll view; tabs are its children, and their indices match
     * pager positions.
     */
    private final TabStrip tabStrip;
    /**
     * 0 means plain TextView tabs; titleOf relies on this value, and the text view id, being the
     * same as when the tabs were built.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    /**
     * Pixels left to the left of the selected tab after scrolling; see scrollToTab.
     */
    private int titleOffset;
    private boolean distributeEvenly;
    private boolean smoothScroll;
    private int[] leftImages;
    /**
     * Boxed so that null means keep the tab view's own text colour.
     */
    private Integer defTabTextColor;
    private Integer selectedTabTextColor;
    private TabViewCallback tabViewCallback;
    private ViewPager viewPager;
    /**
     * Position last passed to selectTab; -1 means none yet, so the first selection fires no
     * onTabUnselected.
     */
    private int selectedPosition = -1;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport stretches the strip to at least this view's width, so evenly weighted tabs
        // fill the whole row.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setInitView(TabViewCallback callback) {
        tabViewCallback = callback;
    }

    public void setLeftImages(int[] leftImages) {
        this.leftImages = leftImages;
    }

    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorThickness(int thickness) {
        tabStrip.indicatorThickness = thickness;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorVerticalOffset(int offset) {
        tabStrip.indicatorVerticalOffset = offset;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorRoundEdge(boolean roundEdge) {
        tabStrip.indicatorRoundEdge = roundEdge;
        tabStrip.invalidate();
    }

    public void setSelectionIndicatorReductionLeft(int reduction) {
        tabStrip.reductionLeft = reduction;
        tabStrip.invalidate();
    }

    public void setSelectionIndicatorReductionRight(int reduction) {
        tabStrip.reductionRight = reduction;
        tabStrip.invalidate();
    }

    public void setIndicatorDrawMode(int mode) {
        tabStrip.drawMode = mode;
        tabStrip.invalidate();
    }

    public void setTitleOffset(int titleOffset) {
        this.titleOffset = titleOffset;
    }

    /**
     * Updates tabs already built as well as later ones: width 0 with weight 1 shares the strip
     * equally, while wrap content with weight 0 sizes each tab to its content.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabStrip.getChildAt(i).getLayoutParams();
            lp.width = distributeEvenly ? 0 : LayoutParams.WRAP_CONTENT;
            lp.weight = distributeEvenly ? 1 : 0;
        }
        tabStrip.requestLayout();
    }

    public void setDefTabTextColor(int color) {
        defTabTextColor = color;
    }

    public void setSelectedTabTextColor(int color) {
        selectedTabTextColor = color;
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, false);
    }

    /** smoothScroll: whether a tap on a tab scrolls the pager to its page smoothly. */
    public void setViewPager(ViewPager viewPager, boolean smoothScroll) {
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        // Tabs and the selection are cleared even when the new pager is null, which leaves an
        // empty strip.
        tabStrip.removeAllViews();
        selectedPosition = -1;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                // Converts the fraction scrolled into pixels of the current tab; for example, 0.5
                // of a 200 px tab gives 100.
                scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the listener is added; populateTabStrip selects the pager's current item
        // itself, since the page-selected callback is not fired for the page already showing.
        populateTabStrip();
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // A pager whose adapter is still unset produces no tabs, and setting the adapter later
        // does not rebuild them; setViewPager has to be called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // When a custom layout is used, the text view must be found by the id given to
                // setCustomTabView.
                titleView = tabView.findViewById(tabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                tabView = titleView;
            }
            titleView.setText(adapter.getPageTitle(i));
            if (defTabTextColor != null) {
                titleView.setTextColor(defTabTextColor);
            }
            if (leftImages != null && i < leftImages.length) {
                // The images are drawable resource ids, and 0 places no drawable on a side; pages
                // past the end of the array get no image.
                titleView.setCompoundDrawablesWithIntrinsicBounds(leftImages[i], 0, 0, 0);
            }
            final int position = i;
            // The click only moves the pager; the tab change then arrives through onPageSelected.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position, smoothScroll));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    distributeEvenly ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, distributeEvenly ? 1 : 0);
            tabStrip.addView(tabView, lp);
            if (tabViewCallback != null) {
                tabViewCallback.onTabInit(tabView, titleView, i);
            }
        }
        // Applies the selected colour and callbacks to the initial page and moves the indicator to
        // it.
        selectTab(viewPager.getCurrentItem());
    }

    private TextView titleOf(View tabView) {
        return tabViewLayoutId != 0 ? (TextView) tabView.findViewById(tabViewTextViewId) : (TextView) tabView;
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            TextView titleView = titleOf(tabView);
            boolean selected = i == position;
            tabView.setSelected(selected);
            // With a colour left null, the title keeps whatever colour it had, so a title that was
            // recoloured as selected keeps that colour unless a default colour is set.
            if (selected && selectedTabTextColor != null) {
                titleView.setTextColor(selectedTabTextColor);
            } else if (!selected && defTabTextColor != null) {
                titleView.setTextColor(defTabTextColor);
            }
            if (tabViewCallback == null) {
                continue;
            }
            // onTabSelected fires again even when the position is already selected, while
            // onTabUnselected fires only for the tab selected before.
            if (selected) {
                tabViewCallback.onTabSelected(tabView, titleView, i);
            } else if (i == selectedPosition) {
                tabViewCallback.onTabUnselected(tabView, titleView, i);
            }
        }
        selectedPosition = position;
        // Snaps the indicator to the tab with no offset, so it does not wait for the next scroll
        // event.
        tabStrip.onPageScrolled(position, 0f);
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest is not shifted, so it stays flush with the left edge; for
            // example, a tab at left 300 with offset 40 and titleOffset 24 scrolls to 316.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private class TabStrip extends LinearLayout {

        /**
         * Colours cycle by index: the indicator colour by selected position, and the divider
         * colour by the index of the tab it follows.
         */
        int[] indicatorColors = {0xFF33B5E5};
        int[] dividerColors = {0x20000000};
        int indicatorThickness;
        int indicatorVerticalOffset;
        boolean indicatorRoundEdge;
        int reductionLeft;
        int reductionRight;
        int drawMode;
        /**
         * Left page and fraction from the last onPageScrolled; the indicator is drawn between this
         * tab and the next.
         */
        private int position;
        private float positionOffset;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this call neither the dividers nor the
            // indicator would be drawn.
            setWillNotDraw(false);
            // Default thickness of 3 dp, converted to pixels with the screen density.
            indicatorThickness = (int) (3 * getResources().getDisplayMetrics().density);
        }

        void onPageScrolled(int position, float positionOffset) {
            this.position = position;
            this.positionOffset = positionOffset;
            invalidate();
        }

        private float[] bounds(View tab) {
            // In text mode the span runs from the title's left edge in strip coordinates, adding
            // the offset of the title's direct parent when that parent is not the tab itself.
            if (drawMode == DRAW_MODE_TEXT) {
                TextView title = titleOf(tab);
                int left = tab.getLeft() + title.getLeft();
                if (title.getParent() != tab && title.getParent() instanceof View) {
                    left += ((View) title.getParent()).getLeft();
                }
                return new float[]{left, left + title.getWidth()};
            }
            return new float[]{tab.getLeft(), tab.getRight()};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            // Each divider is half the strip's height, 1 px wide and centred vertically at a tab's
            // right edge; the last tab has none after it.
            int dividerHeight = (int) (height * 0.5f);
            for (int i = 0; i < getChildCount() - 1; i++) {
                View child = getChildAt(i);
                paint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawRect(child.getRight(), (height - dividerHeight) / 2f, child.getRight() + 1,
                        (height + dividerHeight) / 2f, paint);
            }
            // Nothing is drawn when there are no tabs, when the thickness is zero or less, or when
            // the position is past the last tab.
            if (getChildCount() == 0 || indicatorThickness <= 0 || position >= getChildCount()) {
                return;
            }
            float[] b = bounds(getChildAt(position));
            int color = indicatorColors[position % indicatorColors.length];
            if (positionOffset > 0f && position < getChildCount() - 1) {
                float[] next = bounds(getChildAt(position + 1));
                // Linear blend towards the next tab; for example, an offset of 0.25 from a span of
                // 0..100 towards 100..300 gives 25..150.
                b[0] = positionOffset * next[0] + (1f - positionOffset) * b[0];
                b[1] = positionOffset * next[1] + (1f - positionOffset) * b[1];
            }
            paint.setColor(color);
            float bottom = height - indicatorVerticalOffset;
            // The reductions trim the bar inwards from each end, and the vertical offset lifts the
            // bar above the bottom edge.
            RectF rect = new RectF(b[0] + reductionLeft, bottom - indicatorThickness, b[1] - reductionRight, bottom);
            if (indicatorRoundEdge) {
                // A corner radius of half the thickness makes the ends fully round.
                canvas.drawRoundRect(rect, indicatorThickness / 2f, indicatorThickness / 2f, paint);
            } else {
                canvas.drawRect(rect, paint);
            }
        }
    }
}
