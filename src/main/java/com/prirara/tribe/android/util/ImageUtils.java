/*
 * Image helpers that resolve level and rank badge drawables, compress a picked image before use,
 * save a watermarked copy of a remote image on the device, and read picked paths from a Boxing
 * result. Compression and watermarking run as RxJava pipelines that work on the io scheduler and
 * deliver on the Android main thread, either to a FileCallback or through the returned Observable.
 * The badge tables are filled once in static initializers from the application context, so that
 * context must be available when the class loads.
 */
package com.prirara.tribe.android.util;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bumptech.glide.request.FutureTarget;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.glide.GlideUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.listener.FileCallback;
import com.nanchen.compresshelper.CompressHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Maps levels 1 to 20 to the id of the drawable named "lv" plus the level; levels with no such
     * drawable are left out.
     */
    private static final SparseIntArray LEVEL_DRAWABLE_IDS = new SparseIntArray(20);

    static {
        Context context = MagicTribeApplication.getContext();
        for (int i = 0; i < 20; i++) {
            int level = i + 1;
            // getIdentifier returns 0 when no resource has that name, which is why zero ids are
            // not stored.
            int resourceId = context.getResources().getIdentifier("lv" + level, "drawable", context.getPackageName());
            if (resourceId != 0) {
                LEVEL_DRAWABLE_IDS.put(level, resourceId);
            }
        }
    }

    /**
     * Same lookup for ranks 1 to 10, using drawables named "leadboard_rank_" plus the rank.
     */
    private static final SparseIntArray RANK_DRAWABLE_IDS = new SparseIntArray(10);

    static {
        Context context = MagicTribeApplication.getContext();
        for (int i = 0; i < 10; i++) {
            int level = i + 1;
            int resourceId = context.getResources().getIdentifier("leadboard_rank_" + level, "drawable", context.getPackageName());
            if (resourceId != 0) {
                RANK_DRAWABLE_IDS.put(level, resourceId);
            }
        }
    }

    public static void compressImage(File imageFile, FileCallback fileCallback) {
        // The suffix test is case-sensitive, so only a lowercase ".gif" path is copied unchanged;
        // everything else, including ".GIF", is re-encoded by compressBitmap.
        if (imageFile.getAbsolutePath().endsWith(".gif")) {
            compressGif(imageFile, fileCallback, 512);
        } else {
            compressBitmap(imageFile, fileCallback);
        }
    }

    public static void compressAvatar(File imageFile, FileCallback fileCallback) {
        // Avatars of any format take the copy path, so they are not resized, only rejected above 2
        // MiB and copied into the cache directory.
        compressGif(imageFile, fileCallback, 128);
    }

    private static void compressBitmap(File imageFile, FileCallback fileCallback) {
        final String imagePath = imageFile.getAbsolutePath();

        Observable.just(imagePath)
                .map(mapper -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);

                    int width = options.outWidth;
                    int height = options.outHeight;

                    if (width <= 0 || height <= 0) {
                        throw new IllegalArgumentException("file is not a legal bitmap " + "with 0 with or 0 height : " + imageFile.getAbsolutePath());
                    }

                    if (width <= 1280 && height <= 1280) {
                        return new ImageSize(width, height);
                    }

                    //宽度大于目标最大值时，按宽度等比缩放到目标最大值
                    if (width >= height) {
                        // Example: 2560x1920 becomes 1280x960, with the height truncated by
                        // integer division.
                        return new ImageSize(1280, 1280 * height / width);
                    }

                    // Portrait images wider than 1280 also get width 1280, e.g. 1600x2000 becomes
                    // 1280x1600; a portrait image at most 1280 wide keeps its size however tall it
                    // is.
                    if (width > 1280) {
                        return new ImageSize(1280, 1280 * height / width);
                    }

                    return new ImageSize(width, height);
                })
                .map(imageSize -> {
                    // The output keeps the source suffix under a random UUID name in the external
                    // cache directory; the suffix also picks the encoder, at the ImageSize quality
                    // of 90.
                    String suffixFileName = FileUtils.getFileSuffix(imagePath);
                    return new CompressHelper.Builder(MagicTribeApplication.getContext())
                            .setMaxWidth(imageSize.width)
                            .setMaxHeight(imageSize.height)
                            .setQuality(imageSize.quality)
                            .setFileName(UUID.randomUUID() + "." + suffixFileName)
                            .setCompressFormat(getCompressFormat(suffixFileName))
                            .setDestinationDirectoryPath(StorageUtils.getExternalCacheDir2())
                            .build()
                            .compressToFile(new File(imagePath));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer.create(fileCallback), e -> {
                    // Errors are only logged, so the callback is not invoked when compression
                    // fails.
                    Logger.error(TAG, e);
                });
    }


    private static Bitmap.CompressFormat getCompressFormat(String suffixFileName) {
        // An empty suffix, "jpg" and any unknown suffix encode as JPEG; matching ignores case.
        if (TextUtils.isEmpty(suffixFileName)) {
            return Bitmap.CompressFormat.JPEG;
        }

        Bitmap.CompressFormat compressFormat;
        switch (suffixFileName.toLowerCase()) {
            case "png":
                compressFormat = Bitmap.CompressFormat.PNG;
                break;

            case "webp":
                compressFormat = Bitmap.CompressFormat.WEBP;
                break;

            case "jpg":
            default:
                compressFormat = Bitmap.CompressFormat.JPEG;
        }

        return compressFormat;
    }

    private static void compressGif(File gifFile, FileCallback fileCallback, final int maxFileSizeIfApply) {
        if (!gifFile.exists()) {
            ToastUtil.show(R.string.file_not_exist);
            return;
        }

        //larger than 2m is rejected
        if (gifFile.length() > 2 * 1024 * 1024) {
            // The limit is 2 * 1024 * 1024 = 2097152 bytes; larger files only show a toast, and no
            // callback is made.
            ToastUtil.showText(ResourceUtils.getString(R.string.template_alert_file_size_exceed, "2m"));
            return;
        }

        Observable.create((ObservableOnSubscribe<File>) e -> {
            // The copy gets a fresh UUID name in the external cache directory, and the checker
            // always allows overwriting.
            File saveFile = new File(StorageUtils.getExternalCacheDir2(), UUID.randomUUID() + ".gif");
            FileUtils.copyFile(gifFile, saveFile, () -> {
                return true;
            });

            e.onNext(saveFile);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FileConsumer.create(fileCallback), Throwable::printStackTrace);

    }

    /**
     * Target dimensions and encoder quality for compressBitmap; the two-argument constructor uses
     * quality 90.
     */
    private static class ImageSize {

        private final int width;
        private final int height;
        private final int quality;

        private ImageSize(int width, int height) {
            this(width, height, 90);
        }

        private ImageSize(int width, int height, int quality) {
            this.width = width;
            this.height = height;
            this.quality = quality;
        }
    }

    public static Drawable getLevelDrawable(Context context, int level) {
        int drawableId = LEVEL_DRAWABLE_IDS.get(level);
        // SparseIntArray.get gives 0 for a level with no stored id, so unknown levels return null.
        return drawableId > 0 ? ContextCompat.getDrawable(context, drawableId) : null;
    }

    public static int getRankDrawable(int rank) {
        // Returns 0 when the rank has no stored drawable.
        return RANK_DRAWABLE_IDS.get(rank);
    }

    public static <Binding extends ViewDataBinding, P extends BasePresenter> void saveImageToDevice(MagicTribeActivity<Binding, P> activity, String rawImageUrl,
                                                                                                    String userNickName) {
        // The subscriber holds the activity only weakly and checks it before each message, so a
        // pending save does not keep a finished activity alive.
        WeakReference<MagicTribeActivity<Binding, P>> activityWeakRef = new WeakReference<>(activity);
        downloadWatermarkedImage(activity, rawImageUrl, userNickName, true).compose(activity.bindToLifecycle())
                .subscribe(file -> {
                    // Passes the saved file to AccountUtils.scanFile before reporting its absolute
                    // path.
                    AccountUtils.scanFile(file);

                    if (activityWeakRef.get() != null) {
                        activityWeakRef.get().showMsg(activityWeakRef.get().getString(R.string.saved_to_device, file.getAbsolutePath()));
                    }
                }, throwable -> {
                    throwable.printStackTrace();

                    if (activityWeakRef.get() != null) {
                        // This text is the marker that downloadWatermarkedImage uses for a
                        // permission denial, so the two strings must stay identical.
                        if (TextUtils.equals(throwable.getMessage(), "no_external_storage_permission")) {
                            activityWeakRef.get().showMsgRes(R.string.request_permission_for_download_img);
                        } else {
                            activityWeakRef.get().showMsgRes(R.string.save_failed);
                        }
                    }
                });
    }

    public static <Binding extends ViewDataBinding, P extends BasePresenter> Observable<File> downloadWatermarkedImage(MagicTribeActivity<Binding, P> activity,
                                                                                                                     String rawImageUrl, String userNickName,
                                                                                                                     boolean isCommunity) {
        // Permission is requested first. Each result is flat-mapped into an inner Observable that
        // downloads the original-size image with Glide, draws the watermark and writes a JPEG,
        // working on io and emitting on the main thread.
        return activity.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(activity.bindToLifecycle())
                .flatMap(new Function<Boolean, Observable<File>>() {
                    @Override
                    public Observable<File> apply(Boolean isGranted) throws Exception {
                        return Observable.create((ObservableOnSubscribe<File>) e -> {
                            if (!isGranted) {
                                // A denial becomes an error carrying the marker message that
                                // saveImageToDevice matches.
                                e.onError(new Throwable("no_external_storage_permission"));
                                return;
                            }

                            FutureTarget<File> futureTarget = GlideUtils.withActivity(activity).downloadOnly().load(rawImageUrl)
                                    .submit(SIZE_ORIGINAL, SIZE_ORIGINAL);

                            // Disposing the stream clears the Glide request; later emissions are
                            // skipped once disposed.
                            e.setCancellable(() -> {
                                ImageLoader.clear(activity, futureTarget);
                            });

                            File imageFile = null;

                            try {
                                // Blocks this io thread until Glide has the downloaded file.
                                imageFile = futureTarget.get();
                            } catch (Exception e1) {
                                if (!e.isDisposed()) {
                                    e.onError(e1);
                                }
                                return;
                            }

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

                            int samplesize = 1;
                            // Doubles the sample size until the decoded pixel count is at most
                            // 4,000,000: a 4000x3000 image (12,000,000 pixels) stops at 2 and
                            // decodes as 2000x1500.
                            while (options.outWidth * options.outHeight / (samplesize * samplesize) > 4000000) {
                                samplesize *= 2;
                            }
                            Bitmap bitmap = null;

                            options = new BitmapFactory.Options();
                            options.inSampleSize = samplesize;
                            bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                            // decodeFile returns an immutable bitmap, and the Canvas below needs a
                            // mutable one, which the copy provides; the downloaded file is then
                            // deleted.
                            bitmap = copyBitmapThroughFile(bitmap);
                            imageFile.delete();

                            Canvas myCanvas = new Canvas(bitmap);

                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            paint.setTypeface(Typeface.DEFAULT);
                            paint.setShadowLayer(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, DisplayUtil.getDisplayMetrics()),
                                    0, 0,
                                    ContextCompat.getColor(activity, R.color.color_7F000000));
                            paint.setColor(Color.WHITE);
                            // Text size is one 25th of the width. For example, 1000 px gives 40 px
                            // text whose baseline sits 40 px above the bottom, centred by the
                            // measured text width.
                            float textSize = myCanvas.getWidth() / 25f;
                            paint.setTextSize(textSize);
                            // The watermark reads "By ", the nickname, two spaces and the current
                            // community's name.
                            String text = "By " + userNickName + "  " + activity.getPageContext().getCommunityModel().name;
                            float textWidth = paint.measureText(text);

                            float x = (bitmap.getWidth() - textWidth) / 2;
                            float y = bitmap.getHeight() - textSize;
                            myCanvas.drawText(text, x, y, paint);

                            try {
                                // Saved to the community directory when isCommunity is true,
                                // otherwise to the external cache directory, named by the current
                                // time in milliseconds.
                                File dstFile = new File(isCommunity ? StorageUtils.getCommunityDir() : StorageUtils.getExternalCacheDir2(),
                                        System.currentTimeMillis() + ".jpg");

                                FileOutputStream out = new FileOutputStream(dstFile);
                                // Always written as JPEG at quality 100, whatever the source
                                // format.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                                out.close();

                                if (!e.isDisposed()) {
                                    e.onNext(dstFile);
                                    e.onComplete();
                                }
                            } catch (Throwable throwable) {
                                // Any Throwable from the write, including errors, is forwarded
                                // unless the stream is already disposed.
                                if (!e.isDisposed()) {
                                    e.onError(throwable);
                                }
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * 经由内存映射的临时文件复制位图，原位图会被回收
     *
     * @param srcBitmap 原始位图
     * @return 复制的位图
     */
    private static Bitmap copyBitmapThroughFile(Bitmap srcBitmap) {
        File tempFile = null;
        RandomAccessFile randomAccessFile = null;
        Bitmap destBitmap = srcBitmap;
        FileChannel fileChannel;
        MappedByteBuffer mappedByteBuffer;
        try {
            tempFile = new File(StorageUtils.getExternalCacheDir2(), UUID.randomUUID() + ".tmp");
            randomAccessFile = new RandomAccessFile(tempFile, "rw");
            int width = srcBitmap.getWidth();
            int height = srcBitmap.getHeight();
            Bitmap.Config config = srcBitmap.getConfig();
            fileChannel = randomAccessFile.getChannel();
            // The mapping is sized to rowBytes * height, exactly the pixel data that
            // copyPixelsToBuffer writes.
            mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_WRITE,
                    0, srcBitmap.getRowBytes() * height);
            srcBitmap.copyPixelsToBuffer(mappedByteBuffer);
            // The source is recycled before the new bitmap is allocated, so only one pixel buffer
            // sits in memory while the pixels wait in the mapped file.
            srcBitmap.recycle();
            System.gc();
            // createBitmap with a config returns a mutable bitmap of the source's size and config.
            destBitmap = Bitmap.createBitmap(width, height, config);
            // Rewound because copyPixelsToBuffer left the position at the end of the pixels.
            mappedByteBuffer.position(0);
            destBitmap.copyPixelsFromBuffer(mappedByteBuffer);
            fileChannel.close();
            randomAccessFile.close();
            tempFile.delete();
            return destBitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If creating or mapping the temp file throws, the source bitmap is returned as it was.
        return destBitmap;
    }

    public static String getFirstImagePath(Intent data) {
        // Reads the media picked in an activity started through ImagePicker; no selection gives
        // the empty string.
        List<BaseMedia> mediaList = Boxing.getResult(data);
        if (CollectionUtils.isEmpty(mediaList)) {
            return "";
        }

        return mediaList.get(0).getPath();
    }

    public static ArrayList<String> getImagePaths(Intent data) {
        ArrayList<String> imagePaths = new ArrayList<>();

        // Paths keep the order Boxing returns them in; an absent or empty result gives an empty
        // list.
        List<BaseMedia> mediaList = Boxing.getResult(data);
        if (!CollectionUtils.isEmpty(mediaList)) {
            for (BaseMedia baseMedia : mediaList) {
                imagePaths.add(baseMedia.getPath());
            }
        }

        return imagePaths;
    }
}
