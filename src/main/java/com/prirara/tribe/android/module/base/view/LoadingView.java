/*
 * Page contract for toggling a loading indicator and whether refresh is allowed.
 */
package com.prirara.tribe.android.module.base.view;

public interface LoadingView {
  void showLoading();

  void hideLoading();

  void setRefreshEnabled(boolean enabled);
}
