/*
 * Adapts MultiType's raw ItemViewBinder to data binding. RecyclerView's create call goes to
 * createViewHolder, which inflates getLayoutId() into a binding and hands it to the subclass's
 * createHolder. The bind call goes to bindItem, which stores the item on the holder and then lets
 * the holder fill its own views in bindData. Subclasses therefore supply only a layout, a holder
 * factory and the holder's bindData.
 */
package com.prirara.tribe.android.module.base.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 用于MultiType Adapter 将 data与 view绑定代理 相关数据项给ViewHolder完成
 */
public abstract class BindingItemBinder<Binding extends ViewDataBinding, T, VH extends BindingItemBinder.BindingViewHolder<Binding, T>> extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts are unchecked, so this binder must be registered only for items of type T
        // whose holders were built by createHolder.
        bindItem((VH) holder, (T) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @NonNull
    protected abstract VH createHolder(Binding binding);

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself;
     * the binding's root becomes the holder's itemView.
     */
    @NonNull
    protected final VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        //将databinding 传入ViewHolder中
        final Binding binding = DataBindingUtil
                .inflate(inflater, getLayoutId(), parent, false);
        return createHolder(binding);
    }

    protected final void bindItem(@NonNull VH holder, @NonNull T item) {
        // The item is stored before bindData runs, so holder code that reads mItem during or after
        // binding sees the current row.
        holder.setItem(item);
        //直接让holder自行绑定 数据
        holder.bindData(item);
    }

    public abstract static class BindingViewHolder<Binding extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
        protected final Binding binding;
        protected final Context mContext;
        protected T mItem;

        protected BindingViewHolder(Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.mContext = binding.getRoot().getContext();
        }

        public final void setItem(T item) {
            mItem = item;
        }

        public abstract void bindData(T item);
    }
}
