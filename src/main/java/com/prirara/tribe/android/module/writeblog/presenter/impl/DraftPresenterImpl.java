/*
 * Draft list presenter with no members of its own; everything comes from the base presenter bound
 * to DraftView.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.writeblog.view.DraftView;
import com.prirara.tribe.android.module.writeblog.presenter.DraftPresenter;

public class DraftPresenterImpl extends BasePresenter<DraftView> implements DraftPresenter {
}
