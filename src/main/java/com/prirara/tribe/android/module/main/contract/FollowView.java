package com.prirara.tribe.android.module.main.contract;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * Presenter of the splash page: loads the community and its resources.
 */
public interface FollowView extends BasePresenter {

    /**
     * Fetches the community, then lets the view go on.
     */
    void loadCommunity();

    /**
     * Starts downloading the community's images, from scratch when clearCache is true.
     */
    void setFollow(boolean clearCache);

    /**
     * True once the community's images are all downloaded.
     */
    boolean isFollowing();
}
