/*
 * WriteBlogPresenter typed to NormalBlogView and the normal contract, with no members of its own.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.module.writeblog.presenter.NormalPresenterContract;
import com.prirara.tribe.android.module.writeblog.view.NormalBlogView;

public class NormalPresenter extends WriteBlogPresenter<NormalBlogView> implements NormalPresenterContract {
}
