package com.prirara.tribe.android.module.writeblog.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * Presenter contract of the draft list.
 */
public interface DraftPresenter extends BasePresenter {
}
