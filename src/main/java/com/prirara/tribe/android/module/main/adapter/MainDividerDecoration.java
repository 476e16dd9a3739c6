/*
 * Draws spacing lines for a list whose first two positions get none and whose later items form
 * three columns. The column comes from (position - 2) % 3. Positions 2, 3 and 4 get left/right
 * widths of 10/3.3, 6.6/6.6 and 3.3/10, and position 5 starts the next row.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class MainDividerDecoration extends Y_DividerItemDecoration {

  public MainDividerDecoration(Context context) {
    super(context);
  }

  @Override
  public Y_Divider getDivider(int position) {
    switch (position) {
      default: {
        Y_DividerBuilder builder = new Y_DividerBuilder()
            .setTopSideLine(true, 0, 10f, 0, 0)
            .setBottomSideLine(true, 0, 10f, 0, 0);

        // A negative remainder, such as -1 for position -2, matches no case and falls through to
        // the empty divider below.
        switch ((position - 2) % 3) {
          case 0:
            return builder
                .setLeftSideLine(true, 0, 10, 0, 0)
                .setRightSideLine(true, 0, 3.3f, 0, 0)
                .create();
          case 1:
            return builder
                .setLeftSideLine(true, 0, 6.6f, 0, 0)
                .setRightSideLine(true, 0, 6.6f, 0, 0)
                .create();
          case 2:
            return builder
                .setLeftSideLine(true, 0, 3.3f, 0, 0)
                .setRightSideLine(true, 0, 10, 0, 0)
                .create();
        }
      }

      case 0:
      case 1:
        return new Y_DividerBuilder()
            .create();
    }
  }
}
