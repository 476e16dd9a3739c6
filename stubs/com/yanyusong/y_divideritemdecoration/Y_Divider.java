// Stand-in for Y_DividerItemDecoration's Y_Divider (com.yanyusong.y_divideritemdecoration): the four side lines of one item.
package com.yanyusong.y_divideritemdecoration;

public class Y_Divider {

    final SideLine left;
    final SideLine top;
    final SideLine right;
    final SideLine bottom;

    Y_Divider(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    static class SideLine {
        final boolean isHave;
        final int color;
        final float widthDp;
        final float startPaddingDp;
        final float endPaddingDp;

        SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
            this.isHave = isHave;
            this.color = color;
            this.widthDp = widthDp;
            this.startPaddingDp = startPaddingDp;
            this.endPaddingDp = endPaddingDp;
        }
    }
}
