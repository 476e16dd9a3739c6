/*
 * Extends the data-binding item binder so that the binder and each of its view holders keep a
 * Community page context. The context is passed in through their constructors and held in final
 * fields for subclasses to use when binding rows.
 */
package com.prirara.tribe.android.module.base.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.util.manager.Community;

/**
 * 将pageContext 作为基础参数
 */
public abstract class BaseBindingItemBinder<Binding extends ViewDataBinding, T, VH extends BaseBindingItemBinder.BaseBindingHolder<Binding, T>> extends BindingItemBinder<Binding, T, VH> {
    protected final Community pageContext;

    protected BaseBindingItemBinder(Community pageContext) {
        this.pageContext = pageContext;
    }

    public abstract static class BaseBindingHolder<Binding extends ViewDataBinding, T> extends BindingViewHolder<Binding, T> {
        protected final Community pageContext;

        protected BaseBindingHolder(Binding binding, Community pageContext) {
            super(binding);
            this.pageContext = pageContext;
        }
    }
}
