/*
 * Declares what the comment editor screen asks of its presenter: publishing text with attached
 * images, managing the image list and its uploads by list position, and saving, restoring or
 * clearing a per-member draft.
 */
package com.prirara.tribe.android.module.writecomment.presenter;

import com.prirara.tribe.android.model.message.UploadImage;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.writecomment.model.PendingComment;

import io.reactivex.Observable;

import java.util.List;

public interface WriteCommentPresenter extends BasePresenter {

  void publishComment(String commentString);

  void addImageFromFile(String filePath);

  void retryUpload(int i);

  void removeImage(int position);

  boolean canAddImage();

  boolean isImagesEmpty();

  boolean isAllImagesUploaded();

  List<UploadImage> getImages();

  Observable<PendingComment> loadCachedComment();

  void cacheComment(String commentString);

  void clearCache();
}
