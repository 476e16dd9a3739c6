// Stand-in for CompressHelper (com.nanchen.compresshelper): scales a picture down to fit the max size and writes it
// with the given format and quality into the destination directory.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {

    private float maxWidth = 720f;
    private float maxHeight = 960f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 80;
    private String destinationDirectoryPath;
    private String fileName;

    private CompressHelper(Context context) {
        this.destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        // No EXIF orientation is read here, so a rotated photo is written as stored, whereas
        // CompressHelper turns the bitmap upright from its EXIF tag.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        File directory = new File(destinationDirectoryPath);
        directory.mkdirs();
        String name = fileName != null ? fileName : file.getName();
        String extension = compressFormat == Bitmap.CompressFormat.PNG ? ".png"
                : compressFormat == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File out = new File(directory, name.contains(".") ? name : name + extension);
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(compressFormat, quality, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }

    public static class Builder {

        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            helper.compressFormat = compressFormat;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            helper.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}
