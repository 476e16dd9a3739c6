/*
 * Adds a join action to the base presenter contract.
 */
package com.prirara.tribe.android.module.community.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface CommunityIntroPresenter extends BasePresenter {

  void join();
}
