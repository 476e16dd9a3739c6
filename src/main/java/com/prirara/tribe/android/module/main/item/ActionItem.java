package com.prirara.tribe.android.module.main.item;

/**
 * One row of the task panel.
 */
public class ActionItem {
  public String type;
  public String title;
  public boolean done;
  public boolean clickable;
}
