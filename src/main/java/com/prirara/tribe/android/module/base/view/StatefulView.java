/*
 * Page that switches between content, empty and error states and receives LoadSir reload
 * callbacks.
 */
package com.prirara.tribe.android.module.base.view;

import com.kingja.loadsir.callback.Callback;

public interface StatefulView extends Callback.OnReloadListener{

  void showContent();

  void showEmptyPage();

  void showErrorPage();

}
