/*
 * Saves and loads search keywords through the account manager's string store. Each page context id
 * has its own key, and CollectionUtils converts the list to and from a single string.
 */
package com.prirara.tribe.android.module.search.presenter.impl;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.search.presenter.KeywordsView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.cache.CacheKeys;

import java.util.List;

public class KeywordsPresenter extends BasePresenter implements KeywordsView {

    @Override
    public List<String> getKeywords() {
        // Reading and writing build the same key from search_keywords and the page context id, so
        // each page context keeps its own list.
        return CollectionUtils.stringToList(MagicTribeApplication.getAccountManager()
                .getString(CacheKeys.build("search_keywords", getPageContext().getId())));
    }

    @Override
    public void setKeywords(List<String> keywords) {
        MagicTribeApplication.getAccountManager().putString(CacheKeys.build("search_keywords",
                getPageContext().getId()), CollectionUtils.listToString(keywords));
    }
}
