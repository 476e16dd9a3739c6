/*
 * Callbacks shared by block rows: long-press focus and backspace at text start.
 */
package com.prirara.tribe.android.module.writeblog.adapter;

import android.support.v7.widget.RecyclerView;

public interface BlockListener {

    void onItemFocus(RecyclerView.ViewHolder viewHolder);

    void onBackspaceAtStart(int position);
}
