/*
 * Backs the write-comment screen: it keeps the attached images, uploads each one as soon as it is
 * added, and builds the comment request from the text plus the uploaded images. Every change to
 * the list is followed by a notify call with the same index, so the view's adapter, which reads
 * getImages, stays in step. Drafts are saved to and restored from the account manager under one
 * key per member. Local image files are deleted once published, removed, or found in a draft for
 * another target.
 */
package com.prirara.tribe.android.module.writecomment.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.event.types.MessageEvent;
import com.prirara.tribe.android.model.api.request.CommentRequest;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.model.conversation.Comment;
import com.prirara.tribe.android.model.message.UploadImage;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.writecomment.model.PendingComment;
import com.prirara.tribe.android.module.writecomment.presenter.WriteCommentPresenter;
import com.prirara.tribe.android.module.writecomment.view.WriteCommentView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.cache.CacheKeys;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WriteCommentPresenterImpl extends BasePresenter<WriteCommentView>
    implements WriteCommentPresenter {

  private final Blog post;
  private final Comment parentComment;
  /**
   * Shared with the view through getImages. List indices are the adapter positions passed to
   * notify calls, retryUpload and removeImage.
   */
  private final List<UploadImage> images = new ArrayList<>();

  public WriteCommentPresenterImpl(Blog post, Comment parentComment) {
    this.post = post;
    this.parentComment = parentComment;
  }

  @Override
  public List<UploadImage> getImages() {
    return images;
  }

  @Override
  public void publishComment(String commentString) {
    CommentRequest request = new CommentRequest();
    // A null parent id makes this a top-level comment on the post.
    request.parentId = parentComment == null ? null : parentComment.id;

    // The text block always comes first, even for empty text, followed by image blocks in list
    // order.
    request.blocks = new ArrayList<>();
    BlogBlock textBlock = new BlogBlock();
    textBlock.type = "text";
    textBlock.data = commentString;
    request.blocks.add(textBlock);

    for (UploadImage image : images) {
      // only images that finished uploading are attached
      if (image.uploadStatus == 2) {
        BlogBlock imageBlock = new BlogBlock();
        imageBlock.type = "image";
        imageBlock.data = image.imageUrl;
        request.blocks.add(imageBlock);
      }
    }

    Analytics.logEvent("PUBLISH_COMMENT", getPageContext().getMember());
    api.comment(getPageContext().getId(), post.id, request)
        .doOnNext(result -> {
          // Runs only on a successful response, before the subscriber, so local copies are removed
          // once the server holds the comment.
          for (UploadImage image : images) {
            new File(image.getFilePath()).delete();
          }
        })
        .compose(RxTransformers.withLoading(view))
        .compose(bindUntilDestroy())
        .subscribe(comment -> {
          // The returned comment gets the current member as author before it is shown. It is then
          // broadcast on the bus with the replied-to user, which is null for a top-level comment.
          comment.user = getPageContext().getMember();
          view.onCommentPublished(comment);
          post.commentCount++;
          RxBusProvider.getBus()
              .post(new MessageEvent(getPageContext().getId(), post, comment,
                  parentComment == null ? null : parentComment.user));
        });
  }

  @Override
  public void addImageFromFile(String path) {
    // Compression finishes in a callback, and only then is the compressed file's path added to the
    // list and uploaded.
    ImageUtils.compressImage(new File(path), (file) -> addImageEntry(file.getPath()));
  }

  @Override
  public void retryUpload(int i) {
    UploadImage image = images.get(i);
    // Status goes back to uploading (1) and the row is refreshed before the new upload starts, so
    // the retry button hides at once.
    image.uploadStatus = 1;
    view.notifyItemChanged(i);
    uploadImage(image);
  }

  private void addImageEntry(String filePath) {
    UploadImage image = new UploadImage(filePath);
    images.add(image);
    view.notifyItemInserted(images.size() - 1);
    uploadImage(image);
  }

  private void uploadImage(UploadImage image) {
    QiniuUploader.uploadForUrl(getPageContext().getId(), image.getFilePath())
        .compose(RxTransformers.withErrorHandling(view))
        .compose(bindUntilDestroy())
        .subscribe(uriString -> {
          // indexOf is evaluated when the upload ends, since removals in the meantime may have
          // shifted this image's position.
          image.uploadStatus = 2;
          image.imageUrl = uriString;
          view.notifyItemChanged(images.indexOf(image));
        }, throwable -> {
          image.uploadStatus = 3;
          view.notifyItemChanged(images.indexOf(image));
        });
  }

  @Override
  public void removeImage(int position) {
    UploadImage image = images.remove(position);
    view.notifyItemRemoved(position);
    new File(image.getFilePath()).delete();
  }

  @Override
  public boolean canAddImage() {
    // True while fewer than 6 images are attached.
    return images.size() < 6;
  }

  @Override
  public boolean isImagesEmpty() {
    return CollectionUtils.isEmpty(images);
  }

  @Override
  public boolean isAllImagesUploaded() {
    // An empty list counts as fully uploaded, the same result as a list whose every entry has
    // status 2.
    if (CollectionUtils.isEmpty(images)) {
      return true;
    }
    for (UploadImage image : images) {
      if (image.uploadStatus != 2) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void cacheComment(String commentString) {
    PendingComment comment = new PendingComment();
    comment.postId = post.id;
    comment.parentComment = parentComment;
    comment.content = commentString;
    // Only uploaded images are stored, since a restored draft has no running upload to finish the
    // others.
    comment.uploadImages = new ArrayList<>();

    for (UploadImage image : images) {
      if (image.uploadStatus == 2) {
        comment.uploadImages.add(image);
      }
    }

    // One draft per member: saving overwrites any draft kept for another post or parent.
    MagicTribeApplication.getAccountManager()
        .put(CacheKeys.build("write_comment_cache", getPageContext().getMember().id),
            comment);
  }

  @Override
  public Observable<PendingComment> loadCachedComment() {
    return Observable.<PendingComment>create(emitter -> {
      PendingComment cachedComment = MagicTribeApplication.getAccountManager()
          .get(CacheKeys.build("write_comment_cache", getPageContext().getMember().id), PendingComment.class);
      if (cachedComment != null) {
        // A draft matches only for the same post id and the same parent, where both null means
        // both are top-level. For example, a draft replying to a comment does not match a
        // top-level editor on the same post.
        if (TextUtils.equals(post.id, cachedComment.postId) &&
            ((parentComment == null && cachedComment.parentComment == null) ||
            (parentComment != null && parentComment.equals(cachedComment.parentComment)))) {
          // Restored images join the list before the draft is emitted, so the view can render them
          // from getImages when it receives the draft.
          images.addAll(cachedComment.uploadImages);
          if (!emitter.isDisposed()) {
            emitter.onNext(cachedComment);
          }
        } else if (!CollectionUtils.isEmpty(cachedComment.uploadImages)) {
          // the cache belongs to another post or comment, drop its image files
          for (UploadImage image : cachedComment.uploadImages) {
            new File(image.getFilePath()).delete();
          }
        }
      }
      // Completes whether or not a draft was emitted, so a missing or mismatched draft gives an
      // empty stream.
      if (!emitter.isDisposed()) {
        emitter.onComplete();
      }
    }).compose(RxTransformers.applySchedulers())
        .compose(bindUntilDestroy());
  }

  @Override
  public void clearCache() {
    // Drops the member's draft; image files it lists are not deleted here.
    MagicTribeApplication
        .getAccountManager()
        .remove(CacheKeys.build("write_comment_cache", getPageContext().getMember().id));
  }
}
