// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): pull to refresh over the support library's
// SwipeRefreshLayout, with the header's colours on its spinner.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: SwipeRefreshLayout has a nested OnRefreshListener of its own.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;
    private boolean enableLoadMore = true;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        });
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /**
     * Only the colours are taken from the header, whereas the library adds the header itself as a
     * view.
     */
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        int[] colors = header.getColorSchemeColors();
        if (colors != null && colors.length > 0) {
            setColorSchemeColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public boolean autoRefresh(int delayed) {
        postDelayed(() -> {
            // As in the library, a refresh already under way is not started again.
            if (isRefreshing()) {
                return;
            }
            setRefreshing(true);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }, delayed);
        // Always true here, while the library returns false when it cannot start a refresh.
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> setRefreshing(false), delayed);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        // No load-more footer here: the lists load more from their own scroll listeners.
        return this;
    }
}
