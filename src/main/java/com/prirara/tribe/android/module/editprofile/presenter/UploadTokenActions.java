/*
 * Presenter contract with a single call that requests an upload token for a given type.
 */
package com.prirara.tribe.android.module.editprofile.presenter;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface UploadTokenActions extends BasePresenter {

  void requestUploadToken(String type);
}
