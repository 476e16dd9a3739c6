/*
 * Requests an upload token and hands it to UploadTokenView.onTokenReceived. The type string is
 * passed as the second argument of QiniuUploader.uploadForUrl, the same call EditProfilePresenter
 * uses with a token. The subscription is bound to the page's lifetime by bindUntilDestroy.
 */
package com.prirara.tribe.android.module.editprofile.presenter.impl;

import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.editprofile.presenter.UploadTokenActions;
import com.prirara.tribe.android.module.editprofile.view.UploadTokenView;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class UploadTokenPresenter extends BasePresenter<UploadTokenView> implements UploadTokenActions {

  @Override public void requestUploadToken(String type) {
    QiniuUploader.uploadForUrl(getPageContext().getId(), type)
        .compose(RxTransformers.attachView(view))
        .compose(bindUntilDestroy())
        .subscribe(uploadToken -> view.onTokenReceived(uploadToken));
  }
}
