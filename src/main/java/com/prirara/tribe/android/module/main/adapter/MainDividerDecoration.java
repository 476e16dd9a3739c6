package com.prirara.tribe.android.module.main.adapter;

import android.content.Context;

import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

public class MainDividerDecoration extends d {

  public MainDividerDecoration(Context context) {
    super(context);
  }

  @Override
  public b_2 gh(int position) {
    // Positions 0 and 1 get an empty divider.
    switch (position) {
      default: {
        c_2 builder = new c_2()
            .b(true, 0, 10f, 0, 0)
            .d(true, 0, 10f, 0, 0);

        // From position 2 on, the a and c widths cycle every three items: 2 gets 10 and 3.3, 3
        // gets 6.6 and 6.6, 4 gets 3.3 and 10, and 5 repeats 2. A negative position gives a
        // negative remainder in Java, matches no case and falls through to the empty divider.
        switch ((position - 2) % 3) {
          case 0:
            return builder
                .a(true, 0, 10, 0, 0)
                .c(true, 0, 3.3f, 0, 0)
                .aer();
          case 1:
            return builder
                .a(true, 0, 6.6f, 0, 0)
                .c(true, 0, 6.6f, 0, 0)
                .aer();
          case 2:
            return builder
                .a(true, 0, 3.3f, 0, 0)
                .c(true, 0, 10, 0, 0)
                .aer();
        }
      }

      case 0:
      case 1:
        return new c_2()
            .aer();
    }
  }
}
