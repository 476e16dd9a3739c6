/*
 * Adapts the Boxing picker's crop hook to UCrop: it starts a square JPEG crop capped at the
 * option's maximum size, then turns the result intent back into the output Uri.
 */
package com.prirara.tribe.android.util.boxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

public class BoxingCropper implements IBoxingCrop {

  @Override
  public void onStartCrop(Context context, Fragment fragment, @NonNull BoxingCropOption media,
                @NonNull String path, int requestCode) {
    // The file Uri built from path is UCrop's source image; the cropped result goes to the
    // option's destination.
    Uri dest = new Uri.Builder().scheme("file").appendPath(path).build();
    UCrop.Options option = new UCrop.Options();
    option.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    option.withMaxResultSize(media.getMaxWidth(), media.getMaxHeight());
    option.withAspectRatio(1, 1);

    UCrop.of(dest, media.getDestination())
        .withOptions(option).start(context, fragment, requestCode);
  }

  @Override
  public Uri onCropFinish(int resultCode, Intent data) {
    // && binds tighter than ?:, so the output is returned only when data exists and UCrop reports
    // no error; resultCode is not checked.
    return data != null &&
        UCrop.getError(data) == null ? UCrop.getOutput(data) : null;
  }
}
