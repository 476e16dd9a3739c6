/*
 * Checks that EndlessScrollListener asks for more items only when a list comes to rest with its
 * last row in view. A helper builds a RecyclerView with a fixed number of 100-pixel rows and lays
 * it out at 400 by 1000 pixels, so at most ten rows are shown. The test then calls the listener's
 * scroll callbacks by hand instead of scrolling.
 */
package com.prirara.tribe.android.util.listener;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EndlessScrollListenerTest {

    /**
     * Counts onLoadMore calls, which the anonymous listener subclass increments.
     */
    private int loads;

    /**
     * The layout has to run here because it decides which rows are attached. With 100-pixel rows
     * in a 1000-pixel height, at most rows 0 to 9 are laid out.
     */
    private RecyclerView list(int count) {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView text = new TextView(parent.getContext());
                // -1 is MATCH_PARENT for the width, and the fixed 100-pixel height sets how many
                // rows fit on screen.
                text.setLayoutParams(new RecyclerView.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(text) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 1000);
        return view;
    }

    @Test
    public void loadsMoreOnlyWhenIdleAtTheLastItem() {
        EndlessScrollListener listener = new EndlessScrollListener(null) {
            @Override
            public void onLoadMore() {
                loads++;
            }
        };
        RecyclerView longList = list(30);
        // With 30 rows only rows 0 to 9 are laid out, so the last row (29) is off screen and going
        // idle must not load.
        listener.onScrolled(longList, 0, 10);
        listener.onScrollStateChanged(longList, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, loads);

        RecyclerView shortList = list(5);
        listener.onScrolled(shortList, 0, 10);
        // All 5 rows, the last included, are on screen, yet a drag must not load yet.
        listener.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_DRAGGING);
        assertEquals(0, loads);
        // Coming to rest with row 4, the last, in view gives exactly one load.
        listener.onScrollStateChanged(shortList, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, loads);
    }
}
