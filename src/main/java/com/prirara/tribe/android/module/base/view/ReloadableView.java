/*
 * Stateful page that can also show a retry view.
 */
package com.prirara.tribe.android.module.base.view;

public interface ReloadableView extends StatefulView{
  void showRetryView();
}
