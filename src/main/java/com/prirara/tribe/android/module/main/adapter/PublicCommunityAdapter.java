/*
 * Binds Community items into public community rows, with the same full-bind or payload path as the
 * my-community list. A compact flag, fixed per adapter, makes each holder shrink the cover height,
 * the logo size and the button margins once, at creation. Status codes control only the enter
 * button: it is hidden when the status is 0 or -2, and shown with progress while loading. Clicks
 * on the cover report the current position and item to a listener that may be null.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCommunityPublicBinding;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;

import java.util.List;

public class PublicCommunityAdapter extends BindingItemBinder<ItemCommunityPublicBinding, Community, PublicCommunityAdapter.PublicCommunityViewHolder> {

  private final OnItemClickListener listener;
  /**
   * Final, and applied only in the holder constructor, so every holder this adapter creates uses
   * the same layout variant.
   */
  private final boolean compactLayout;

  public interface OnItemClickListener {
    void onItemClick(int position, Community item);
  }

  public PublicCommunityAdapter(OnItemClickListener listener, boolean compactLayout) {
    this.listener = listener;
    this.compactLayout = compactLayout;
  }

  @NonNull @Override
  protected PublicCommunityViewHolder createHolder(ItemCommunityPublicBinding binding) {
    return createItemHolder((ItemCommunityPublicBinding) binding);
  }

  @NonNull protected PublicCommunityViewHolder createItemHolder(ItemCommunityPublicBinding binding) {
    return new PublicCommunityViewHolder(binding, listener, compactLayout);
  }

  @Override
  protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item,
      @NonNull List payloads) {
    bindItem((PublicCommunityViewHolder) holder, (Community) item, payloads);
  }

  protected void bindItem(@NonNull PublicCommunityViewHolder holder, @NonNull Community item,
      @NonNull List<Object> payloads) {
    // An empty payload list means a full rebind. Otherwise the holder refreshes only what the
    // first payload asks for.
    if (payloads.isEmpty()) {
      bindItem(holder, item);
    } else {
      holder.bindPayload(item, payloads);
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.item_community_public;
  }

  static class PublicCommunityViewHolder
      extends BindingViewHolder<ItemCommunityPublicBinding, Community> {

    private static final int cornerRadius
        = (int) ResourceUtils.getDimension(R.dimen.corner_main_drawer_community_radius);

    private static final int logoCornerRadius
        = (int) ResourceUtils.getDimension(R.dimen.corner_main_drawer_community_logo_radius);

    /**
     * Dimension resources are read once when the class loads; the compact layout is the only user
     * of this value and the next ones.
     */
    private static final int imageHeight
        = (int) ResourceUtils.getDimension(R.dimen.community_image_height_on_drawer);

    private static final int logoSize =
        (int) ResourceUtils.getDimension(R.dimen.community_logo_size_on_drawer);

    private static final int buttonMargin = DisplayUtil.dpToPx(3f);

    protected PublicCommunityViewHolder(ItemCommunityPublicBinding binding,
        final OnItemClickListener listener, boolean compactLayout) {
      super(binding);

      if (compactLayout) {
        // The casts require each of these views to sit in a RelativeLayout. Each params object is
        // changed in place and set back, so the view requests a new layout.
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) binding.ivCover.getLayoutParams();
        layoutParams.height = imageHeight;
        binding.ivCover.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) binding.ivLogo.getLayoutParams();
        layoutParams.width = logoSize;
        layoutParams.height = logoSize;
        binding.ivLogo.setLayoutParams(layoutParams);

        // Three dp of margin on the left, right and bottom of the button, converted to pixels when
        // the class loads.
        layoutParams = (RelativeLayout.LayoutParams) binding.tvEnterCommunity.getLayoutParams();
        layoutParams.leftMargin = buttonMargin;
        layoutParams.rightMargin = buttonMargin;
        layoutParams.bottomMargin = buttonMargin;
        binding.tvEnterCommunity.setLayoutParams(layoutParams);
      }

      // Subscribed once per holder, so the position and mItem are read at click time and follow
      // whatever item the recycled holder now shows.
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
      // Only the first payload is read. A true Boolean refreshes the button, and anything else is
      // ignored.
      Object payload = payloads.get(0);
      if (payload instanceof Boolean) {
        if ((Boolean) payload) {
          updateStatus(item);
        }
      }
    }

    private void updateStatus(Community item) {
      // Statuses 0 and -2 hide the button, and status -1 shows it with progress. Any other status
      // leaves visibility and progress untouched, so a recycled row keeps its earlier state.
      switch (item.status) {
        case 0:
        case -2:
          binding.tvEnterCommunity.setVisibility(View.GONE);
          break;
        case -1:
          // still loading: show the download progress
          binding.tvEnterCommunity.setVisibility(View.VISIBLE);

          // progress is a fraction, and the cast truncates: 0.829 gives 82.
          int percent = (int) (item.progress * 100f);
          binding.tvEnterCommunity.setProgress(percent);
          break;
      }
    }
  }
}
