/*
 * Binds Blog items into onboarding feed rows: author avatar, name and level badge, title, optional
 * body text and one media image. The holder fixes the media view's height once, at creation, from
 * the screen width. bindFeed fills the other views on each bind and picks the image source by the
 * type of the blog's main block.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemOnboardingFeedBinding;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class OnboardingFeedAdapter
    extends BindingItemBinder<ItemOnboardingFeedBinding, Blog, OnboardingFeedAdapter.FeedViewHolder> {

  @NonNull @Override
  protected FeedViewHolder createHolder(ItemOnboardingFeedBinding binding) {
    return createItemHolder((ItemOnboardingFeedBinding) binding);
  }

  @NonNull protected FeedViewHolder createItemHolder(ItemOnboardingFeedBinding binding) {
    return new FeedViewHolder(binding);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_onboarding_feed;
  }

  static class FeedViewHolder
      extends BindingViewHolder<ItemOnboardingFeedBinding, Blog> {

    // media height for a 1.8:1 image across the screen width
    private static final int imageHeight =
        (int) (DisplayUtil.getScreenWidth() / 1.8F);

    protected FeedViewHolder(ItemOnboardingFeedBinding binding) {
      super(binding);

      // Set in the constructor, so every recycled row keeps this height without resetting it on
      // each bind.
      ViewGroup.LayoutParams layoutParams = binding.ivMedia.getLayoutParams();
      layoutParams.height = imageHeight;
      binding.ivMedia.setLayoutParams(layoutParams);
    }

    @Override public void bindData(Blog o) {
      bindFeed((Blog) o);
    }

    public void bindFeed(Blog item) {
      ImageLoader.load(binding.ivAvatar, item.author.avatar);
      binding.tvAuthor.setText(item.author.getDisplayName());
      binding.tvTitle.setText(item.title);

      Drawable drawable =
          ImageUtils.getLevelDrawable(binding.getRoot().getContext(), item.author.level);
      binding.ivLevel.setImageDrawable(drawable);

      String subtitle = item.getContentText();
      boolean isSubtitle = !StringUtils2.isBlank(subtitle);

      // A blank text hides the subtitle with GONE so it takes no space. The visible branch sets
      // VISIBLE again because a recycled row may have been hidden.
      if (isSubtitle) {
        binding.tvSubtitle.setVisibility(View.VISIBLE);
        binding.tvSubtitle.setText(subtitle);
      } else {
        binding.tvSubtitle.setVisibility(View.GONE);
      }

      BlogBlock coverBlock = item.getMainBlock();
      if (null != coverBlock) {
        String url;
        // An image block uses its data as the URL and a video block uses its videoUrl. A block of
        // any other type leaves ivMedia's visibility and image as the previous bind set them.
        switch (coverBlock.type) {
          case "image":
            url = coverBlock.data;
            loadImage(url);
            break;
          case "video":
            url = coverBlock.videoUrl;
            loadImage(url);
            break;
        }
      } else {
        binding.ivMedia.setVisibility(View.GONE);
      }
    }

    /**
     * Makes the media view visible first, because a row with no main block sets it to GONE. It
     * appends the 1280x640 size suffix to the URL and rounds only the bottom corners.
     */
    private void loadImage(String url) {
      binding.ivMedia.setVisibility(View.VISIBLE);
      ImageLoader.loadWithTransform(binding.ivMedia,
          url + QiniuImageUrls.size1280x640(),
          (int) ResourceUtils.getDimension(R.dimen.corner_onboarding_dialog),
          RoundedCornersTransformation.CornerType.BOTTOM);
    }
  }
}
