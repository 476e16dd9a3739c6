package com.prirara.tribe.android.module.writeblog.presenter;

/**
 * Presenter contract of the discussion post editor.
 */
public interface DiscussionPresenterContract extends BaseWriteBlogPresenter {
}
