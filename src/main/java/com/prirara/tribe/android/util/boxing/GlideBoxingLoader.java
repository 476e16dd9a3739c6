/*
 * Loads local image files into ImageViews for the Boxing picker through the app's Glide request
 * builder. Thumbnails load centered inside the view with a placeholder and ignore the requested
 * size. Raw images load as bitmaps, are resized only when both dimensions are positive, and report
 * to the picker's callback.
 */
package com.prirara.tribe.android.util.boxing;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.glide.GlideRequestBuilder;
import com.prirara.tribe.android.util.glide.GlideUtils;

import java.io.File;

public class GlideBoxingLoader implements IBoxingMediaLoader {

  @Override
  public void displayThumbnail(@NonNull ImageView imageView,
                @NonNull String absPath, int width, int height) {
    try {
      GlideUtils.withContext(imageView.getContext())
          .load(Uri.fromFile(new File(absPath)))
          .placeholder(R.drawable.default_background)
          .centerInside()
          .into(imageView);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void displayRaw(@NonNull ImageView imageView,
                @NonNull String absPath, int width, int height,
                final IBoxingCallback callback) {
    String path = "file://" + absPath;
    GlideRequestBuilder<Bitmap> requestBuilder =
        GlideUtils.withContext(imageView.getContext())
            .asBitmap()
            .load(path);
    // A zero or negative dimension keeps Glide's default sizing; e.g. 0×600 skips override.
    if (width > 0 && height > 0) {
      requestBuilder = requestBuilder.override(width, height);
    }
    requestBuilder.listener(new RequestListener<Bitmap>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model,
                       Target<Bitmap> target, boolean isFirstResource) {
        // Returning true tells Glide the failure is handled, so the target's own error handling is
        // skipped; without a callback, Glide handles the failure.
        if (callback != null) {
          callback.onFail(e);
          return true;
        }
        return false;
      }

      @Override
      public boolean onResourceReady(
          Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
          boolean isFirstResource) {
        // With a callback, the bitmap is set here, and true stops Glide from setting it again.
        // Without one, false lets Glide put it into the view itself.
        if (resource != null && callback != null) {
          imageView.setImageBitmap(resource);
          callback.onSuccess();
          return true;
        }
        return false;
      }
    }).into(imageView);
  }
}
