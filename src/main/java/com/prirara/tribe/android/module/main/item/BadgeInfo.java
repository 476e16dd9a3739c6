package com.prirara.tribe.android.module.main.item;

/**
 * The badge on the main screen's top bar.
 */
public class BadgeInfo {
  public boolean visible;
  public String text;
}
