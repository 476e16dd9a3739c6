/*
 * Draws spacing lines around the items of a grid and leaves position 0 without any. Columns are
 * counted from position 1. The left and right widths are split so that every item's total stays
 * near 13.3. With spanCount 3, positions 1, 2 and 3 get 10/3.3, 6.6/6.6 and 3.3/10, so
 * neighbouring items meet with about 10 between them.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class GridDividerDecoration extends Y_DividerItemDecoration {

  private final int mSpanCount;

  public GridDividerDecoration(Context context, int spanCount) {
    super(context);

    mSpanCount = spanCount;
  }

  @Override
  public Y_Divider getDivider(int position) {
    if (position <= 0) {
      return new Y_DividerBuilder()
          .create();
    } else {
      Y_DividerBuilder builder = new Y_DividerBuilder()
          .setTopSideLine(true, 0, 10f, 0, 0)
          .setBottomSideLine(true, 0, 10f, 0, 0);

      // spanCount must be positive, because 0 makes this modulo throw ArithmeticException; with
      // spanCount 2, every item falls in either the first or the last column.
      int column = (position - 1) % mSpanCount;
      if (column == 0) { // First column
        return builder
            .setLeftSideLine(true, 0, 10, 0, 0)
            .setRightSideLine(true, 0, 3.3f, 0, 0)
            .create();
      } else if (column == mSpanCount - 1) { // Last column
        return builder
            .setLeftSideLine(true, 0, 3.3f, 0, 0)
            .setRightSideLine(true, 0, 10, 0, 0)
            .create();
      } else { // Middle columns
        return builder
            .setLeftSideLine(true, 0, 6.6f, 0, 0)
            .setRightSideLine(true, 0, 6.6f, 0, 0)
            .create();
      }
    }
  }
}
