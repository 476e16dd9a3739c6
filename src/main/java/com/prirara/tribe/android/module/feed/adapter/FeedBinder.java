/*
 * Base for feed row binders. The library's holder hook passes the raw binding to obtainHolder,
 * which calls the subclass's typed createHolder with the page context and the listener stored
 * here. FeedHolder keeps that listener so each row can forward taps. FeedListener lists the events
 * rows raise, with an adapter position and blog where the row supplies them.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.manager.Community;

public abstract class FeedBinder<Binding extends ViewDataBinding, T, VH extends FeedBinder.FeedHolder<Binding, T>>
        extends BaseBindingItemBinder {

    /**
     * ViewHolder创建时调用
     */
    @NonNull
    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        // Binding is erased at runtime, so this cast is not checked here; getLayoutId must inflate
        // a layout whose generated binding matches the subclass's Binding type.
        return obtainHolder((Binding) binding);
    }

    private final FeedListener listener;

    public FeedBinder(FeedListener listener, Community community) {
        super(community);
        this.listener = listener;
    }

    /**
     * 创建ViewHolder，会被{@link #onCreateViewHolder}调用
     */
    @NonNull
    protected final VH obtainHolder(Binding binding) {
        return createHolder(binding, pageContext, listener);
    }

    /**
     * Subclasses build their own holder type here; obtainHolder is final, so this is the only
     * creation hook they override.
     */
    protected abstract VH createHolder(Binding binding, Community community, FeedListener listener);

    abstract static class FeedHolder<Binding extends ViewDataBinding, T>
            extends BaseBindingItemBinder.BaseBindingHolder<Binding, T> {

        protected final FeedListener listener;

        protected FeedHolder(Binding binding, Community community, FeedListener listener) {
            super(binding, community);
            this.listener = listener;
        }
    }

    /**
     * Row holders call these on taps; positions come from getLayoutPosition at the moment of the
     * tap.
     */
    public interface FeedListener {

        void onHeaderClick();

        void onBigClick();

        void onSmallClick();

        void onItemClick(int position, Blog item);

        void onPraise(int position, Blog item);

        void onUserClick(String userId);

        void onBannerClick(Blog item);

        void onShare(Blog item);

        void onComment(Blog item);

        void onLinkClick(Blog item);

    }


}
