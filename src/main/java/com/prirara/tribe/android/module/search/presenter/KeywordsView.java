/*
 * Contract for reading and replacing the list of saved search keywords.
 */
package com.prirara.tribe.android.module.search.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.List;

/**
 *  关键词
 *
 */

public interface KeywordsView extends BasePresenter {

    List<String> getKeywords();

    void setKeywords(List<String> keywords);
}
