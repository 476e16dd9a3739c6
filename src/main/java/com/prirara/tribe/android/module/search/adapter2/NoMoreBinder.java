/*
 * Renders the end-of-list marker row from item_member_no_more. Its holder binds nothing because
 * the row carries no data. The item must be a FeedHeaderItem, which MemberSearchPresenter appends
 * when no more pages are expected.
 */
package com.prirara.tribe.android.module.search.adapter2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MemberNoMoreBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;

/**
 * // 没有更多
 *
 */

public class NoMoreBinder extends BindingItemBinder {

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        // The cast selects the MemberNoMoreBinding overload rather than recursing into this
        // method.
        return createHolder((MemberNoMoreBinding) binding);
    }

    @NonNull
    protected NoMoreHolder createHolder(MemberNoMoreBinding binding) {
        return new NoMoreHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_member_no_more;  // 没有更多 标记
    }

    static class NoMoreHolder extends BindingViewHolder {

        protected NoMoreHolder(MemberNoMoreBinding binding) {
            super(binding);
        }

        @Override
        public void bindData(Object item) {
            // Any item that is not a FeedHeaderItem fails this cast with a ClassCastException.
            bindNoMore((FeedHeaderItem) item);
        }

        public void bindNoMore(FeedHeaderItem item) {
            //empty
        }

    }
}
