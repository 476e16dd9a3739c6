/*
 * Caches a community's splash image so the app can start without the network. The image is
 * downloaded through Glide on an IO thread and copied into the app's files folder under the
 * community id. Its path is then added to a comma-joined list stored in the app cache under a
 * community key. Calling again for the same image reuses the file and adds no duplicate path.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.util.cache.CacheKeys;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Keeps local copies of each community's splash images, so the splash screen can show one
 * without the network. The paths are listed under "splash_images_path" of the community.
 */
public class SplashImageManager {

    /**
     * Downloads the community's splash image in the background and adds its file to the list.
     */
    public static void cacheSplashImages(Community model) {
        final String url = model.getSplashImage();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String key = CacheKeys.forCommunity("splash_images_path", model.id);
        // The file name comes from the URL's hash in hex, so the same URL always maps to the same
        // file; a hash of -1 gives "ffffffff.img".
        final File target = new File(new File(MagicTribeApplication.getContext().getFilesDir(), "splash/" + model.id),
                Integer.toHexString(url.hashCode()) + ".img");
        Observable.fromCallable(() -> {
            if (!target.exists()) {
                // get() blocks until the download ends, which is why this runs on the IO
                // scheduler.
                File downloaded = Glide.with(MagicTribeApplication.getContext()).downloadOnly().load(url).submit().get();
                // The parent folders must exist before FileOutputStream can create the file.
                target.getParentFile().mkdirs();
                copy(downloaded, target);
            }
            return target.getAbsolutePath();
        })
                .subscribeOn(Schedulers.io())
                .subscribe(path -> {
                    // With no observeOn, this also runs on the IO thread.
                    List<String> paths = CollectionUtils.toList(MagicTribeApplication.getCache().getString(key));
                    if (!paths.contains(path)) {
                        paths.add(path);
                        MagicTribeApplication.getCache().putString(key, CollectionUtils.listToString(paths));
                    }
                }, error -> Logger.error("SplashImageManager", error));
    }

    private static void copy(File from, File to) throws Exception {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            // Copies in 8 KiB chunks; try-with-resources closes both streams even when a read or
            // write fails.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
