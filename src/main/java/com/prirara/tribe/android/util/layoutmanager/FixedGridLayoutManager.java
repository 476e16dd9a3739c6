/*
 * A GridLayoutManager whose only change is turning off predictive item animations; both
 * constructors pass their arguments through unchanged.
 */
package com.prirara.tribe.android.util.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that lays out without predictive animations, so items changed while a layout is pending
 * do not leave the adapter and the layout out of step.
 */
public class FixedGridLayoutManager extends GridLayoutManager {

    public FixedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FixedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView skips the pre-layout pass that predictive animations need and
        // lays items out in a single pass.
        return false;
    }
}
