/*
 * Shows one fixed join row from item_community_join and reports taps on it to a
 * RecommendedClickListener. The adapter passes its listener to each view holder it creates, and
 * the holder subscribes to clicks on its root view once, when it is constructed. The bound
 * PlaceholderItem carries no data, so binding changes nothing on screen.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCommunityJoinBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.blogdetail.model.PlaceholderItem;
import com.prirara.tribe.android.util.rx.RxViews;

public class CommunityJoinAdapter extends BindingItemBinder {

  private final RecommendedClickListener listener;

  public CommunityJoinAdapter(RecommendedClickListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_community_join;
  }

  @NonNull
  @Override
  protected CommunityJoinViewHolder createHolder(ViewDataBinding vdb) {
    return createHolder((ItemCommunityJoinBinding) vdb);
  }

  @NonNull
  protected CommunityJoinViewHolder createHolder(ItemCommunityJoinBinding binding) {
    return new CommunityJoinViewHolder(binding, listener);
  }

  static final class CommunityJoinViewHolder extends BindingViewHolder<ItemCommunityJoinBinding, PlaceholderItem> {

    protected CommunityJoinViewHolder(ItemCommunityJoinBinding itemBinding, RecommendedClickListener listener) {
      super(itemBinding);

      // Subscribed once per holder, in the constructor, so rebinding a recycled holder adds no
      // extra click handlers.
      RxViews.clicks(binding.getRoot())
          .subscribe(o -> listener.onJoinClicked());
    }

    @Override
    public void bindData(PlaceholderItem item) {

    }
  }

  public interface RecommendedClickListener {

    void onJoinClicked();
  }
}
