package com.prirara.tribe.android.util.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for a RecyclerView that calls onLoadMore when scrolling stops with the last
 * item visible. It supports LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager;
 * when no layout type is given, it is detected on the first scroll.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Enumeration object to mark existing Layout Managers
     * that are prepared to use in RecyclerView
     */
    public enum LayoutType {

        LINEAR, GRID, STAGGERED_GRID;
    }

    /**
     * Starts as 0, which is RecyclerView.SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;
    private LayoutType layoutType;
    private int[] lastPositions;
    /**
     * Updated only in onScrolled; until the first scroll it stays 0.
     */
    private int lastVisibleItem;

    public EndlessScrollListener(LayoutType layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The layout type is fixed on the first scroll and is not detected again if the layout
        // manager is later replaced.
        if (layoutType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutType.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutType.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutType.STAGGERED_GRID;
            } else {
                // A null layout manager also ends here, since instanceof is false for null.
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, " +
                        "GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
        switch (layoutType) {
            case LINEAR:
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                // Sized once from the span count at the first scroll, and reused so every scroll
                // does not allocate an array.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // A staggered grid reports one last position per span; e.g. spans ending at 7 and
                // 9 give 9.
                lastVisibleItem = findMaxValue(lastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no attached children, no load is triggered, so an empty list never calls onLoadMore
        // from here.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Fires each time scrolling becomes idle with the last item shown, so it can fire
        // repeatedly for the same data; e.g. 20 items with last visible 19 gives 19 >= 19.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 1) {
            onLoadMore();
        }
    }

    /**
     * Finds out max value throughout An Array
     *
     * @param array an int array to be found max value
     * @return max found value
     */
    private int findMaxValue(int[] array) {
        // Needs a non-empty array; the array passed here is sized from the span count.
        int maxValue = array[0];
        for (int item : array) {
            if (item > maxValue) {
                maxValue = item;
            }
        }
        return maxValue;
    }

    /**
     * Called on the main thread from onScrollStateChanged when the end of the list is reached.
     */
    public abstract void onLoadMore();
}
