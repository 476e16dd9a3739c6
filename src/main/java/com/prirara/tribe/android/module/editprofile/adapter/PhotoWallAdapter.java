/*
 * Supplies view holders for a three-column photo grid. Each cell's height is a third of the screen
 * width less two divider gaps, and each cell shows the photo's square-cropped image with a select
 * or unselect badge chosen from its status. Taps anywhere on the cell go to the listener given to
 * the adapter, which passes it to every holder it creates. The click handler reads the holder's
 * current mItem when the tap happens, so a reused cell reports the photo it holds at that moment.
 */
package com.prirara.tribe.android.module.editprofile.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemPhotoWallBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;

public class PhotoWallAdapter extends BindingItemBinder {

  private final PhotoSelectListener listener;

  public PhotoWallAdapter(@NonNull PhotoSelectListener listener) {
    this.listener = listener;
  }

  @NonNull @Override
  protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
    return createHolder((ItemPhotoWallBinding) binding);
  }

  @NonNull protected PhotoViewHolder createHolder(ItemPhotoWallBinding binding) {
    return new PhotoViewHolder(binding, listener);
  }

  static class PhotoViewHolder extends BindingItemBinder.BindingViewHolder {

    /**
     * Computed once, when the class is first loaded, as (screen width - 2 converted dividers) / 3
     * and truncated by the int cast; for example, a width of 1080 px and dividers of 12 px give
     * (1080 - 24) / 3 = 352 px.
     */
    private static final int photoSize = (int) ((DisplayUtil.getScreenWidth() - ResourceUtils.dpToPx(
        ResourceUtils.getDimension(R.dimen.photo_wall_divider)) * 2) / 3f);

    PhotoViewHolder(ItemPhotoWallBinding binding, @NonNull PhotoSelectListener listener) {
      super(binding);
      ViewGroup.LayoutParams layoutParams = binding.ivPhoto.getLayoutParams();
      // Only the height is overridden here, and the width set in the layout is kept.
      layoutParams.height = photoSize;
      binding.ivPhoto.setLayoutParams(layoutParams);

      RxViews.clicks(binding.getRoot())
          .subscribe(aVoid -> listener.onPhotoSelected((ProfilePhoto) mItem));
    }

    @Override public void bindData(Object item) {
      bindPhoto((ProfilePhoto) item);
    }

    public void bindPhoto(ProfilePhoto photo) {
      ImageLoader.load(((ItemPhotoWallBinding) binding).ivPhoto, photo.url + QiniuImageUrls.square480());
      ((ItemPhotoWallBinding) binding).ivStatus.setVisibility(View.VISIBLE);
      // Any status other than these two, including null, leaves ivStatus visible with whatever
      // image it already shows.
      if ("select".equals(photo.status)) {
        ((ItemPhotoWallBinding) binding).ivStatus.setImageResource(R.drawable.ic_photo_select);
      } else if ("unselect".equals(photo.status)) {
        ((ItemPhotoWallBinding) binding).ivStatus.setImageResource(R.drawable.ic_photo_unselect);
      }
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.item_photo_wall;
  }

  public interface PhotoSelectListener {
    /**
     * 图片选择回调
     */
    void onPhotoSelected(ProfilePhoto photo);
  }
}
