/*
 * Draws the row registered for FeedHeaderItem entries, using the item_feed_no_more layout. The row
 * carries no data or click handling, so binding does nothing beyond casting the item. The raw
 * createHolder casts the binding to ItemFeedNoMoreBinding and hands it to a typed overload.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedNoMoreBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;

public class NoMoreBinder extends BindingItemBinder {

    @NonNull
    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding dataBinding) {
        return createHolder((ItemFeedNoMoreBinding) dataBinding);
    }


    @NonNull
    protected NoMoreHolder createHolder(ItemFeedNoMoreBinding binding) {
        return new NoMoreHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_no_more;
    }

    static class NoMoreHolder extends BindingItemBinder.BindingViewHolder {

        @Override
        public void bindData(Object item) {
            // The cast throws ClassCastException for any other item type; FeedAdapter registers
            // this binder only for FeedHeaderItem.
            bindItem((FeedHeaderItem) item);
        }

        protected NoMoreHolder(ItemFeedNoMoreBinding binding) {
            super(binding);
        }

        /**
         * Empty because the layout has nothing item-specific to fill.
         */
        public void bindItem(FeedHeaderItem item) {

        }
    }
}
