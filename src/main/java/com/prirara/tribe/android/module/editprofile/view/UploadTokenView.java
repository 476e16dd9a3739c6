/*
 * A single callback that receives the upload token string from UploadTokenPresenter.
 */
package com.prirara.tribe.android.module.editprofile.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface UploadTokenView extends MagicTribeView {

  void onTokenReceived(String uploadToken);
}
