/*
 * Shows a HeaderItem in the item_community_label layout by copying its label string into the label
 * view. The inherited createHolder casts the inflated binding to the layout's own binding class
 * and hands it to the typed overload, which builds the view holder. The only work done for each
 * item is setting that text in bindData.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCommunityLabelBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.main.item.HeaderItem;

public class CommunityLabelAdapter extends BindingItemBinder {

  @Override
  protected int getLayoutId() {
    return R.layout.item_community_label;
  }

  @NonNull
  @Override
  protected CommunityLabelViewHolder createHolder(ViewDataBinding vdb) {
    return createHolder((ItemCommunityLabelBinding) vdb);
  }

  @NonNull
  protected CommunityLabelViewHolder createHolder(ItemCommunityLabelBinding binding) {
    return new CommunityLabelViewHolder(binding);
  }

  static final class CommunityLabelViewHolder extends BindingViewHolder<ItemCommunityLabelBinding, HeaderItem> {

    protected CommunityLabelViewHolder(ItemCommunityLabelBinding itemBinding) {
      super(itemBinding);
    }

    @Override
    public void bindData(HeaderItem item) {
      binding.label.setText(item.label);
    }
  }
}
