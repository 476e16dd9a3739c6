package com.prirara.tribe.android.util.listener;

/**
 * Callback for a click on an adapter item.
 *
 * @param <T> type of the clicked item
 */
public interface ItemClickListener<T> {

    /**
     * @param position position of the item in the adapter items
     * @param item     clicked item
     */
    void onItemClick(int position, T item);
}
