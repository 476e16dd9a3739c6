/*
 * Turns each UploadImage of a comment draft into a thumbnail row and sends taps back to an
 * OnImageActionListener. The binder supplies the item layout and creates an ImageViewHolder. The
 * holder wires the delete and retry buttons once, in its constructor. On every bind it loads the
 * local file and shows the overlays that match the upload status. Positions passed to the listener
 * are the holder's current layout positions, so the listener must index the same list the rows
 * were bound from.
 */
package com.prirara.tribe.android.module.writecomment.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemWriteCommentImageBinding;
import com.prirara.tribe.android.model.message.UploadImage;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class CommentImageAdapter extends BindingItemBinder {

  private final OnImageActionListener listener;

  public CommentImageAdapter(OnImageActionListener listener) {
    this.listener = listener;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_write_comment_image;
  }

  @NonNull
  @Override
  protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
    return createViewHolder((ItemWriteCommentImageBinding) binding);
  }

  /**
   * Kept as a separate protected step so a subclass can return another holder type for the same
   * binding.
   */
  @NonNull
  protected ImageViewHolder createViewHolder(ItemWriteCommentImageBinding binding) {
    return new ImageViewHolder(binding, listener);
  }

  static class ImageViewHolder extends BindingItemBinder.BindingViewHolder {

    protected ImageViewHolder(ItemWriteCommentImageBinding binding, OnImageActionListener listener) {
      super(binding);
      // Subscriptions are made once per holder, and getLayoutPosition is read at click time, so a
      // recycled holder reports the row it currently shows.
      RxViews.clicks(binding.deleteView)
          .subscribe(view -> listener.onDeleteClick(getLayoutPosition()));
      RxViews.clicks(binding.retryView)
          .subscribe(view -> listener.onRetryClick(getLayoutPosition()));
    }

    @Override
    public void bindData(Object data) {
      bind((UploadImage) data);
    }

    public void bind(UploadImage image) {
      ItemWriteCommentImageBinding itemBinding = (ItemWriteCommentImageBinding) binding;
      ImageLoader.loadImage(itemBinding.imageView, "file://" + image.getFilePath());
      // 1: uploading, 2: uploaded, 3: failed
      switch (image.getUploadStatus()) {
        case 1:
          itemBinding.progressView.setVisibility(View.VISIBLE);
          itemBinding.retryView.setVisibility(View.GONE);
          itemBinding.deleteView.setVisibility(View.GONE);
          break;
        case 2:
          itemBinding.progressView.setVisibility(View.GONE);
          itemBinding.retryView.setVisibility(View.GONE);
          itemBinding.deleteView.setVisibility(View.VISIBLE);
          break;
        case 3:
          itemBinding.progressView.setVisibility(View.GONE);
          itemBinding.retryView.setVisibility(View.VISIBLE);
          itemBinding.deleteView.setVisibility(View.VISIBLE);
          break;
        // Any other status changes no visibility, so the overlays keep whatever a previous binding
        // of this recycled holder left.
        default:
          break;
      }
    }
  }

  public interface OnImageActionListener {

    void onDeleteClick(int position);

    void onRetryClick(int position);
  }
}
