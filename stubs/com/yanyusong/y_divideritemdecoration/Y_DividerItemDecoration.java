// Stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration): leaves room for and draws the side lines
// that getDivider gives for each item.
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reserves, on each side whose line has isHave set, that line's width converted from dp to pixels
 * and rounded, and paints each line as a filled rectangle in that margin. Side lines run on across
 * the neighbouring margins, less their start and end padding. A null divider for a position
 * reserves no room and draws nothing.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    public abstract Y_Divider getDivider(int itemPosition);

    private int px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private int width(Y_Divider.SideLine line) {
        return line.isHave ? px(line.widthDp) : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        Y_Divider divider = getDivider(position);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(divider.left), width(divider.top), width(divider.right), width(divider.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            Y_Divider divider = getDivider(position);
            if (divider == null) {
                continue;
            }
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (divider.left.isHave) {
                draw(c, divider.left, l - width(divider.left), t - width(divider.top) + px(divider.left.startPaddingDp),
                        l, b + width(divider.bottom) - px(divider.left.endPaddingDp));
            }
            if (divider.top.isHave) {
                draw(c, divider.top, l - width(divider.left) + px(divider.top.startPaddingDp), t - width(divider.top),
                        r + width(divider.right) - px(divider.top.endPaddingDp), t);
            }
            if (divider.right.isHave) {
                draw(c, divider.right, r, t - width(divider.top) + px(divider.right.startPaddingDp),
                        r + width(divider.right), b + width(divider.bottom) - px(divider.right.endPaddingDp));
            }
            if (divider.bottom.isHave) {
                draw(c, divider.bottom, l - width(divider.left) + px(divider.bottom.startPaddingDp), b,
                        r + width(divider.right) - px(divider.bottom.endPaddingDp), b + width(divider.bottom));
            }
        }
    }

    private void draw(Canvas c, Y_Divider.SideLine line, int left, int top, int right, int bottom) {
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
