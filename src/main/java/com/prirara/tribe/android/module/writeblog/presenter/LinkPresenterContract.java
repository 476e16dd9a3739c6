/*
 * Every BaseWriteBlogPresenter operation plus fetchLinks, which takes the url as entered.
 */
package com.prirara.tribe.android.module.writeblog.presenter;

/**
 * Presenter contract of the link post editor: fetching a preview of the link.
 */
public interface LinkPresenterContract extends BaseWriteBlogPresenter {
    void fetchLinks(String url);
}
