/*
 * Sets the gap under each editor row from the types of that row and the next one. The item list is
 * held by reference, so each call reads the caller's current contents.
 */
package com.prirara.tribe.android.module.writeblog.util;

import android.content.Context;

import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;

public class WriteBlogItemDecoration extends Y_DividerItemDecoration {

    private final ArrayList<Object> mItems;

    public WriteBlogItemDecoration(Context context, ArrayList<Object> items) {
        super(context);
        mItems = items;
    }

    /**
     * For a list of text, text, link, row 0 gets no line because the first row never does. Row 1
     * gets 20 because the next row is a link, and row 2 gets 15 because it is last. Two adjacent
     * text rows get 8, and other block pairs get 15. A single-row list hits the first-row case and
     * gets no gap. Out-of-range positions, and pairs where either item is not a BlogBlock, get
     * none.
     */
    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_Divider divider;
        if (itemPosition > mItems.size() - 1 || itemPosition < 0) {
            divider = new Y_DividerBuilder()
                    .create();
        } else if (itemPosition == 0) {
            divider = new Y_DividerBuilder()
                    .create();
        } else if (itemPosition == mItems.size() - 1) {
            divider = new Y_DividerBuilder()
                    .setBottomSideLine(true, 0, 15.0F, 0.0F, 0.0F)
                    .create();
        } else {
            Object currentItem = mItems.get(itemPosition);
            Object nextItem = mItems.get(itemPosition + 1);
            if (currentItem instanceof BlogBlock && nextItem instanceof BlogBlock) {
                BlogBlock currentBlock = (BlogBlock) currentItem;
                BlogBlock nextBlock = (BlogBlock) nextItem;
                int space;
                if ("link".equals(currentBlock.type) || "link".equals(nextBlock.type)) {
                    space = 20;
                } else if ("text".equals(currentBlock.type) && "text".equals(nextBlock.type)) {
                    space = 8;
                } else {
                    space = 15;
                }

                divider = new Y_DividerBuilder()
                        .setBottomSideLine(true, 0, space, 0.0F, 0.0F)
                        .create();
            } else {
                divider = new Y_DividerBuilder()
                        .create();
            }
        }
        return divider;
    }
}
