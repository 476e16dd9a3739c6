/*
 * Gives 2 as the load mode whatever view is passed.
 */
package com.prirara.tribe.android.module.base.view;

public abstract class ViewDefaults {

  public static int getLoadMode(MagicTribeView view) {
    return 2;
  }
}
