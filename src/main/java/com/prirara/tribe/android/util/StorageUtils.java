/*
 * Finds the app's cache folders and the public pictures folder, and measures and empties the
 * caches by walking the folder trees recursively. The external cache is used whenever the system
 * reports one, with the internal cache as fallback or companion.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.os.Environment;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;

import java.io.File;

/**
 * The app's cache folders and the folder that saved pictures go to.
 */
public class StorageUtils {

    /**
     * The external cache folder, or the internal one when there is no external storage.
     */
    public static String getExternalCacheDir2() {
        Context context = MagicTribeApplication.getContext();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is not available.
        return (dir != null ? dir : context.getCacheDir()).getPath();
    }

    /**
     * A folder named after the app among the device's pictures.
     */
    public static String getCommunityDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ResourceUtils.getString(R.string.app_name));
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Bytes held in the internal and external cache folders.
     */
    public static long getCacheSize() {
        Context context = MagicTribeApplication.getContext();
        long size = sizeOf(context.getCacheDir());
        // The external cache counts only when the system reports one.
        if (context.getExternalCacheDir() != null) {
            size += sizeOf(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * Deletes what the cache folders hold; the folders stay.
     */
    public static void clearCache() {
        Context context = MagicTribeApplication.getContext();
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file) {
        // A file counts with its length; a folder adds up its children.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder it cannot read, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A folder's contents go first, because File.delete fails on a folder that is
                    // not empty.
                    deleteContents(child);
                }
                // Failed deletes are ignored, so whatever cannot be removed stays.
                child.delete();
            }
        }
    }
}
