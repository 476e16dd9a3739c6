/*
 * Requests link options for a URL from the api under the current page's id and routes the answer
 * back to the view. The request goes through RxTransformers.withLoading(view) and
 * bindUntilDestroy() before it is subscribed.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.model.api.request.LinkRequest;
import com.prirara.tribe.android.module.writeblog.presenter.LinkPresenterContract;
import com.prirara.tribe.android.module.writeblog.view.WriteBlogEditView;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class LinkPresenter extends WriteBlogPresenter<WriteBlogEditView> implements LinkPresenterContract {
    @Override
    public void fetchLinks(String url) {
        // Success hands the returned links to view.showOptions, while a failure is turned into a
        // message by ErrorMessageFactory and shown through view.showLink.
        api.links(getPageContext().getId(), new LinkRequest(url))
                .compose(RxTransformers.withLoading(view))
                .compose(bindUntilDestroy())
                .subscribe(links -> view.showOptions(links), error -> view.showLink(ErrorMessageFactory.parseError(error)));
    }
}
