/*
 * Contract a page offers to presenters. It covers its Community page context, closing the page,
 * the loading dialog, messages and errors. It also covers runtime permission requests, whose
 * result comes back as an Observable of Boolean.
 */
package com.prirara.tribe.android.module.base.view;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.util.manager.Community;

import io.reactivex.Observable;

public interface MagicTribeView{
  Community getPageContext();

  void closePage();

  void showLoadingDialog();

  void dismissLoadingDialog();

  void handleMessage(CheckInResult message);

  void showError(Throwable error, String errorMessage);

  @NonNull
  Observable<Boolean> requestPermissions(String... permissions);

  void showMsgRes(@StringRes int msgRes);

  void showMsg(String msg);
}
