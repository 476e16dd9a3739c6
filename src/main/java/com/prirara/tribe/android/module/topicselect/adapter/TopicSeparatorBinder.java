/*
 * Renders a fixed divider row from the item_topic_separate layout; its holder binds nothing, so
 * every separator looks the same whatever item it is given.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemTopicSeparateBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;

public class TopicSeparatorBinder extends BindingItemBinder {

    @Override
    @NonNull
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        // The cast relies on the binding having been inflated from the layout that getLayoutId
        // returns.
        return createHolder((ItemTopicSeparateBinding) binding);
    }

    @NonNull
    protected TopicSeparatorHolder createHolder(ItemTopicSeparateBinding binding) {
        return new TopicSeparatorHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_topic_separate;
    }

    static class TopicSeparatorHolder extends BindingItemBinder.BindingViewHolder<ItemTopicSeparateBinding, Object> {
        protected TopicSeparatorHolder(ItemTopicSeparateBinding binding) {
            super(binding);
        }

        /**
         * Left empty: the layout shows the same content for every item.
         */
        @Override
        public void bindData(Object item) {
        }
    }
}
