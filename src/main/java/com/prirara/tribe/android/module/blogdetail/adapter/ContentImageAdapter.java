/*
 * Shows one image block of a blog detail list inside the frame that ContentFrameAdapter builds.
 * createContentHolder inflates the image layout, and bindContent hands the holder and ImageItem to
 * bindImage. bindImage downloads the image file through Glide, shows it in the image view, and
 * wires taps and long presses to the BlogDetailView callback. Each ImageViewHolder keeps the
 * Disposable of its own download. releaseHolder disposes it when the row is recycled, which also
 * clears the pending Glide request.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogContentImageBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogItemBase;
import com.prirara.tribe.android.module.blogdetail.model.ImageItem;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.GlideUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

public class ContentImageAdapter extends ContentFrameAdapter {

  /**
   * Holds the generated binding for item_blog_content_image and the subscription of the download
   * most recently started for this row.
   */
  static class ImageViewHolder extends ContentHolder {

    private ItemBlogContentImageBinding binding;
    /**
     * Set by every bindImage call and disposed in releaseHolder, so a recycled row stops a
     * download that is still running.
     */
    private Disposable disposable;

    public ImageViewHolder(ItemBlogContentImageBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public ContentImageAdapter(BlogDetailView callback, Community type) {
    super(callback, type);
  }

  /**
   * This goes through detachHolder, so a subclass that overrides detachHolder also changes detach
   * handling here.
   */
  @Override protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    detachHolder((FrameHolder) holder);
  }

  /**
   * This goes through releaseHolder, so the recycle cleanup lives in one overridable place.
   */
  @Override protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    releaseHolder((FrameHolder) holder);
  }

  @Override protected void bindContent(ContentHolder holder, BlogItemBase model) {
    // The casts assume this adapter is only bound with ImageViewHolder rows and ImageItem models;
    // any other type throws ClassCastException.
    bindImage((ImageViewHolder) holder, (ImageItem) model);
  }

  @Override protected ContentHolder createContentHolder(LayoutInflater inflater, ViewGroup viewGroup) {
    return createImageViewHolder(inflater, viewGroup);
  }

  protected ImageViewHolder createImageViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
    return new ImageViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_image, viewGroup, false));
  }

  /**
   * The frame's own recycle handling runs first. Then the download subscription is disposed, but
   * only when the inner holder is an ImageViewHolder. Disposing runs the cancellable registered in
   * bindImage, which clears the Glide request.
   */
  protected void releaseHolder(@NonNull FrameHolder holder) {
    super.onViewRecycled(holder);
    if (holder.contentHolder instanceof ImageViewHolder) {
      ((ImageViewHolder) holder.contentHolder).disposable.dispose();
    }
  }

  protected void detachHolder(@NonNull FrameHolder holder) {
    super.onViewDetachedFromWindow(holder);
  }

  protected void bindImage(ImageViewHolder holder, ImageItem model) {
    // Wraps Glide's blocking download in an Observable. The URL is the block's data string with
    // the QiniuImageUrls.width1280() suffix appended.
    holder.disposable = Observable.<File>create(e -> {
      com.bumptech.glide.request.FutureTarget request = GlideUtils.withContext(holder.itemView.getContext())
          .downloadOnly()
          .load(model.blogData.data + QiniuImageUrls.width1280())
          .submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
      // The cancellable is registered before the blocking get, so a dispose that happens during
      // the download still clears the request.
      e.setCancellable(() -> ImageLoader.clear(holder.itemView.getContext(), request));

      try {
        // FutureTarget.get blocks until the file is cached on disk or the download fails.
        File file = (File) request.get();
        // Nothing is emitted to an emitter that is already disposed, for example when the row was
        // recycled while get was blocking.
        if (!e.isDisposed()) {
          e.onNext(file);
          e.onComplete();
        }
      } catch (Exception ex) {
        if (!e.isDisposed()) {
          e.onError(ex);
        }
      }
    }).compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.handleErrors())
        .doOnNext(file -> {
          ((RelativeLayout.LayoutParams) holder.binding.contentImage.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
          // Together with the height reset above, this runs just before setImage for each
          // downloaded file. A failed download therefore leaves the view's layout height and
          // background unchanged.
          holder.binding.contentImage.setBackground(null);
        })
        .subscribe(file -> holder.binding.contentImage.setImage(ImageSource.uri(Uri.fromFile(file))));

    // A tap copies imageUrls into a new ArrayList and passes model.pos as the index of the tapped
    // image.
    RxViews.clicks(holder.binding.imageContainer).subscribe(v -> {
      ArrayList<String> imageList = new ArrayList<>(model.imageUrls);
      callback.showImagePreview(imageList, model.pos, model.nickname);
    });

    com.jakewharton.rxbinding2.view.RxView.longClicks(holder.binding.imageContainer).subscribe(v -> {
      // A long press sends the URL at model.pos. A pos outside imageUrls throws
      // IndexOutOfBoundsException.
      String imageUrl = model.imageUrls.get(model.pos);
      callback.onLikeBlog(imageUrl, model.nickname);
    });
  }
}
