package com.prirara.tribe.android.module.main.item;

/**
 * Marks the row between the drawer header and the community grid.
 */
public class SpacerItem {
}
