package com.prirara.tribe.android.module.chat.presenter2;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

/**
 * Presenter contract for the member grid screen.
 */
public interface ChatAllMemberPresenter extends BasePresenter {
}
