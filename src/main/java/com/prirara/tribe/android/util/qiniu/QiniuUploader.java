/*
 * Uploads a local file to Qiniu storage in two steps. It first asks the app API for an upload key
 * and token, based on the file's suffix. It then hands the file to one shared UploadManager. The
 * returned stream emits progress results while the upload runs and a final success result carrying
 * the served URL. Cancellation reaches the SDK through a per-call UploadState flag that the SDK
 * polls. uploadForUrl narrows the stream to that final URL.
 */
package com.prirara.tribe.android.util.qiniu;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.api.request.QiniuTokenRequest;
import com.prirara.tribe.android.util.FileUtils;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.qiniu.exception.QiniuException;
import com.prirara.tribe.android.util.qiniu.model.UploadResult;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;

public class QiniuUploader {

  private static final String TAG = QiniuUploader.class.getSimpleName();

  /**
   * Where uploaded files are served from; the system property "tribe.media.url" points it at
   * another host.
   */
  private static final String MEDIA_URL = System.getProperty("tribe.media.url", "http://media.example/");

  /**
   * Throwing here blocks instantiation, even through reflection.
   */
  private QiniuUploader() {
    throw new AssertionError("no instance.");
  }

  public static Flowable<UploadResult> upload(String folder, final String filePath) {
    // A new flag is made for each call. It is shared by the emitter's cancellable, the Flowable's
    // doOnCancel and the SDK's cancellation signal.
    UploadState state = new UploadState();
    return ApiProvider.getApi().qiniuToken(folder, new QiniuTokenRequest(FileUtils.getFileSuffix(filePath)))
        .flatMap(response -> Observable.<UploadResult>create(emitter -> {
          // Disposing the inner Observable sets the flag, which the SDK reads through the lambda
          // passed as the last UploadOptions argument, so it stops the transfer.
          emitter.setCancellable(() -> state.cancelled = true);
          UploadManagerHolder.uploadManager.put(filePath, response.key, response.token, (key, info, responseBody) -> {
            if (info.isOK()) {
              // The isDisposed checks keep results and errors from being emitted after the
              // subscriber has gone.
              if (!emitter.isDisposed()) {
                Logger.debug(TAG, "success: " + key);
                UploadResult result = new UploadResult();
                result.success = true;
                // The public URL is the media base, settable by system property, followed by the
                // storage key the token request returned.
                result.url = MEDIA_URL + key;
                result.progress = 1.0f;
                emitter.onNext(result);
                emitter.onComplete();
              }
            } else {
              if (!emitter.isDisposed()) {
                // A failed upload ends the stream with a QiniuException built from the SDK's error
                // text, so no success result follows.
                QiniuException e = new QiniuException(info.error);
                emitter.onError(e);
                Logger.error(TAG, e);
              }
            }
          }, new UploadOptions(null, null, false, (key, percent) -> {
            Logger.debug(TAG, "percent: " + percent);
            if (!emitter.isDisposed()) {
              UploadResult result = new UploadResult();
              // Progress events are marked unsuccessful, which is what lets uploadForUrl filter
              // them out. The SDK's percent is stored as a fraction-style float.
              result.success = false;
              result.url = MEDIA_URL + key;
              result.progress = (float) percent;
              emitter.onNext(result);
            }
          }, () -> state.cancelled));
        })).toFlowable(BackpressureStrategy.LATEST)
        .doOnCancel(() -> state.cancelled = true);
  }

  /**
   * Progress events are filtered out and take(1) completes on the success result. Errors from the
   * token request or upload pass through unchanged.
   */
  public static Observable<String> uploadForUrl(String folder, String filePath) {
    return upload(folder, filePath)
        .filter(result -> result.success)
        .take(1L)
        .map(result -> result.url)
        .toObservable();
  }

  /**
   * A mutable holder is used so the lambdas can change a shared flag.
   */
  private static final class UploadState {

    private boolean cancelled;

  }

  /**
   * The manager is built once, the first time the holder is used. When "tribe.qiniu.host" is set,
   * uploads go to that single host through a FixedZone.
   */
  private static final class UploadManagerHolder {

    private static final UploadManager uploadManager = System.getProperty("tribe.qiniu.host") == null
        ? new UploadManager()
        : new UploadManager(new Configuration.Builder()
            .zone(new FixedZone(new String[]{System.getProperty("tribe.qiniu.host")})).build());

    static {
      // Uploads pointed at this machine also keep the SDK's upload statistics off its remote log host.
      if (System.getProperty("tribe.qiniu.host") != null) {
        com.qiniu.android.collect.Config.isRecord = false;
        com.qiniu.android.collect.Config.isUpload = false;
      }
    }
  }
}
