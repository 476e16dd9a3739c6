/*
 * Wraps a data-binding object as a RecyclerView view holder, using its root as the item view and
 * keeping that view's context.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.databinding.ViewDataBinding;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

  public final T binding;

  public final Context mContext;

  public BindingViewHolder(T binding) {
    super(binding.getRoot());
    this.binding = binding;
    mContext = binding.getRoot().getContext();
  }
}
