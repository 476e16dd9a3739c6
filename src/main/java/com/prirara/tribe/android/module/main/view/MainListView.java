package com.prirara.tribe.android.module.main.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

/**
 * The splash page as its presenter sees it.
 */
public interface MainListView extends MagicTribeView {

    /**
     * The community is ready: play the splash animation and go on.
     */
    void showEmpty2();

    /**
     * Resource download progress in percent; 100 when done.
     */
    void setCount(int count);
}
