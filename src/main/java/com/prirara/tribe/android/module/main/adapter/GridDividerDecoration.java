package com.prirara.tribe.android.module.main.adapter;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

public class GridDividerDecoration extends d {

  private final int mSpanCount;

  public GridDividerDecoration(Context context, int spanCount) {
    super(context);

    mSpanCount = spanCount;
  }

  @Override
  public b_2 gh(int position) {
    // Position 0 and any negative position get an empty divider; the grid starts at position 1.
    if (position <= 0) {
      return new c_2()
          .aer();
    } else {
      c_2 builder = new c_2()
          .b(true, 0, 10f, 0, 0)
          .d(true, 0, 10f, 0, 0);

      // spanCount must be at least 1, since 0 throws ArithmeticException. With spanCount 3,
      // positions 1, 2 and 3 are columns 0, 1 and 2, and position 4 starts again at column 0. With
      // spanCount 1, every item takes the first-column widths.
      int column = (position - 1) % mSpanCount;
      if (column == 0) { // First column
        return builder
            .a(true, 0, 10, 0, 0)
            .c(true, 0, 3.3f, 0, 0)
            .aer();
      } else if (column == mSpanCount - 1) { // Last column
        return builder
            .a(true, 0, 3.3f, 0, 0)
            .c(true, 0, 10, 0, 0)
            .aer();
      } else { // Middle columns
        return builder
            .a(true, 0, 6.6f, 0, 0)
            .c(true, 0, 6.6f, 0, 0)
            .aer();
      }
    }
  }
}
