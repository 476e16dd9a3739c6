package com.prirara.tribe.android.module.main.item;

/**
 * A section label in a community list.
 */
public class HeaderItem {
  public String label;

  public HeaderItem(String label) {
    this.label = label;
  }
}
