package com.prirara.tribe.android.module.writeblog.presenter;

/**
 * Presenter contract of the normal post editor.
 */
public interface NormalPresenterContract extends BaseWriteBlogPresenter {
}
