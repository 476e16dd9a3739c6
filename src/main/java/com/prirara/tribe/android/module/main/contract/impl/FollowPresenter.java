package com.prirara.tribe.android.module.main.contract.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.main.contract.FollowView;
import com.prirara.tribe.android.module.main.view.MainListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowPresenter extends BasePresenter<MainListView> implements FollowView {

    private boolean following;

    @Override
    public void loadCommunity() {
        getPageContext().fetchCommunity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy())
                .subscribe(community -> view.showEmpty2(), throwable -> view.showError(throwable, null));
    }

    @Override
    public void setFollow(boolean clearCache) {
        following = !clearCache && getPageContext().isAllResourcesReady();
        if (following) {
            return;
        }
        // Progress goes to the view in percent; completion (or a failed download) lets it go on.
        getPageContext().downloadResources(clearCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroy())
                .subscribe(progress -> view.setCount(Math.min(99, (int) (progress * 100))),
                        throwable -> finishDownload(),
                        this::finishDownload);
    }

    private void finishDownload() {
        following = true;
        view.setCount(100);
    }

    @Override
    public boolean isFollowing() {
        return following;
    }
}
