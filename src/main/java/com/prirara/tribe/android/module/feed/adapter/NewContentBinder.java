/*
 * Draws the separator row for FeedSeparatorItem entries from the item_new_content layout. The row
 * carries no data or click handling, so binding does nothing beyond casting the item. The raw
 * createHolder casts the binding to ItemNewContentBinding and hands it to a typed overload.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemNewContentBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.feed.model.FeedSeparatorItem;

public class NewContentBinder extends BindingItemBinder {

    @NonNull
    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding dataBinding) {
        return createHolder((ItemNewContentBinding) dataBinding);
    }


    @NonNull
    protected NewContentHolder createHolder(ItemNewContentBinding binding) {
        return new NewContentHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_new_content;
    }

    static class NewContentHolder extends BindingItemBinder.BindingViewHolder {

        @Override
        public void bindData(Object item) {
            // The cast throws ClassCastException for any other item type; FeedAdapter registers
            // this binder only for FeedSeparatorItem.
            bindItem((FeedSeparatorItem) item);
        }

        protected NewContentHolder(ItemNewContentBinding binding) {
            super(binding);
        }

        /**
         * Empty because the layout has nothing item-specific to fill.
         */
        public void bindItem(FeedSeparatorItem item) {

        }
    }
}
