/*
 * Adds nothing of its own: it is WriteBlogPresenter's behaviour, bound to a DiscussionBlogView and
 * exposed through the discussion contract.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.module.writeblog.presenter.DiscussionPresenterContract;
import com.prirara.tribe.android.module.writeblog.view.DiscussionBlogView;

public class DiscussionPresenter extends WriteBlogPresenter<DiscussionBlogView> implements DiscussionPresenterContract {
}
