/*
 * Binds Community items into the my-community row layout for a recycler list. A full bind fills
 * cover, logo, title and the enter button. An update that carries payloads goes to the holder
 * instead, which can refresh only the button. Each holder subscribes to clicks on its cover once,
 * at creation, and reports the current position and bound item to the listener. The community's
 * status code picks the button's label and progress.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCommunityMyBinding;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;

import java.util.List;

public class MyCommunityAdapter extends BindingItemBinder<ItemCommunityMyBinding, Community, MyCommunityAdapter.MyCommunityViewHolder> {

  /**
   * May be null; the click handler checks for null before each call.
   */
  private final OnItemClickListener listener;

  public interface OnItemClickListener {
    void onItemClick(int position, Community item);
  }

  public MyCommunityAdapter(OnItemClickListener listener) {
    this.listener = listener;
  }

  @NonNull @Override
  protected MyCommunityViewHolder createHolder(ItemCommunityMyBinding binding) {
    return createItemHolder((ItemCommunityMyBinding) binding);
  }

  @NonNull protected MyCommunityViewHolder createItemHolder(ItemCommunityMyBinding binding) {
    return new MyCommunityViewHolder(binding, listener);
  }

  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item,
      @NonNull List payloads) {
    bindItem((MyCommunityViewHolder) holder, (Community) item, payloads);
  }

  protected void bindItem(@NonNull MyCommunityViewHolder holder, @NonNull Community item,
      @NonNull List<Object> payloads) {
    // An empty payload list means a full rebind. Any non-empty list goes to bindPayload, which
    // looks only at its first entry.
    if (payloads.isEmpty()) {
      bindItem(holder, item);
    } else {
      holder.bindPayload(item, payloads);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.item_community_my;
  }

  static class MyCommunityViewHolder
      extends BindingViewHolder<ItemCommunityMyBinding, Community> {

    /**
     * Read once when the class loads and shared by every holder; the int cast drops any fractional
     * pixel.
     */
    private static final int cornerRadius
        = (int) ResourceUtils.getDimension(R.dimen.corner_main_drawer_community_radius);

    private static final int logoCornerRadius
        = (int) ResourceUtils.getDimension(R.dimen.corner_main_drawer_community_logo_radius);

    protected MyCommunityViewHolder(ItemCommunityMyBinding binding,
        final OnItemClickListener listener) {
      super(binding);

      // Subscribed once per holder rather than on each bind, so getLayoutPosition and mItem are
      // read at click time and match whatever the recycled holder currently shows.
      RxViews.clicks(binding.ivCover).subscribe(aVoid -> {
        if (listener != null) {
          listener.onItemClick(getLayoutPosition(), mItem);
        }
      });
    }

    @Override public void bindData(Community o) {
      bindCommunity((Community) o);
    }

    public void bindCommunity(Community item) {

      ImageLoader.loadRounded(binding.ivCover,
          item.coverUrl() + QiniuImageUrls.width1280(),
          cornerRadius);

      ImageLoader.loadRounded(binding.ivLogo,
          item.iconUrl + QiniuImageUrls.width1280(),
          logoCornerRadius);

      binding.tvTitle.setText(item.name);
      updateStatus(item);
    }

    public void bindPayload(Community item, List<Object> payloads) {
      // Only the first payload counts: a true Boolean refreshes the status, while false or a
      // payload of any other type leaves the row as it is.
      Object payload = payloads.get(0);
      if (payload instanceof Boolean) {
        if ((Boolean) payload) {
          updateStatus(item);
        }
      }
    }

    private void updateStatus(Community item) {
      // Statuses 0 and -2 show the enter label with progress reset to 0. Status -1 shows the
      // loading label with progress. Any other status leaves the button's text and progress
      // untouched.
      switch (item.status) {
        case 0:
        case -2:
          binding.tvEnterCommunity.setText(R.string.enter_community);
          binding.tvEnterCommunity.setProgress(0);
          break;
        case -1:
          // still loading: show the download progress
          binding.tvEnterCommunity.setText(R.string.now_loading);

          // progress is a fraction, and the cast truncates, so 0.375 gives 37.
          int percent = (int) (item.progress * 100f);
          binding.tvEnterCommunity.setProgress(percent);
          break;
      }
    }
  }
}
