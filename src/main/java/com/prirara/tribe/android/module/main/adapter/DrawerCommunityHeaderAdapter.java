/*
 * Shows a drawer header row whose only changing part is an indicator switched on or off through
 * RecyclerView change payloads. onBindViewHolder sends every bind to bindHeader, which first runs
 * the base item binding and then applies the payload list to the holder. The SpacerItem itself
 * holds nothing to display.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemMainDrawerCommunityHeaderBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.main.item.SpacerItem;

import java.util.List;

public class DrawerCommunityHeaderAdapter extends BindingItemBinder {

  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item, @NonNull List payloads) {
    // Both casts require this binder to be used only for SpacerItem rows with this holder type;
    // anything else throws ClassCastException.
    bindHeader((DrawerCommunityHeaderViewHolder) holder, (SpacerItem) item, payloads);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_main_drawer_community_header;
  }

  @NonNull
  @Override
  protected DrawerCommunityHeaderViewHolder createHolder(ViewDataBinding vdb) {
    return createHolder((ItemMainDrawerCommunityHeaderBinding) vdb);
  }

  @NonNull
  protected DrawerCommunityHeaderViewHolder createHolder(ItemMainDrawerCommunityHeaderBinding binding) {
    return new DrawerCommunityHeaderViewHolder(binding);
  }

  protected void bindHeader(@NonNull DrawerCommunityHeaderViewHolder holder, @NonNull SpacerItem item, @NonNull List<Object> payloads) {
    bindItem(holder, item);
    holder.applyPayload(payloads);
  }

  static class DrawerCommunityHeaderViewHolder extends BindingViewHolder<ItemMainDrawerCommunityHeaderBinding, SpacerItem> {

    protected DrawerCommunityHeaderViewHolder(ItemMainDrawerCommunityHeaderBinding itemBinding) {
      super(itemBinding);
    }

    @Override
    public void bindData(SpacerItem item) {
    }

    public void applyPayload(List<Object> payloads) {
      // Only the first payload is looked at; a full bind with an empty list leaves the indicator
      // as it was.
      if (payloads != null && payloads.size() > 0) {
        Object payload = payloads.get(0);
        if (payload instanceof Boolean) {
          // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift when
          // it is toggled.
          binding.indicator.setVisibility(((Boolean) payload) ? View.VISIBLE : View.INVISIBLE);
        }
      }
    }
  }
}
