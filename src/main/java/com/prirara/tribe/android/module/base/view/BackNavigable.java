/*
 * Lets a page show or hide its back navigation control.
 */
package com.prirara.tribe.android.module.base.view;

public interface BackNavigable {
  void showBack();
  void hideBack();
}
