/*
 * Adapts a FileCallback to an RxJava Consumer so a stream of files can be subscribed with it; each
 * accepted file goes straight to onFileReady without a null check on the callback.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.util.listener.FileCallback;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Hands each emitted file to a FileCallback.
 */
public class FileConsumer implements Consumer<File> {

    private final FileCallback callback;

    private FileConsumer(FileCallback callback) {
        this.callback = callback;
    }

    public static FileConsumer create(FileCallback callback) {
        return new FileConsumer(callback);
    }

    @Override
    public void accept(File file) {
        callback.onFileReady(file);
    }
}
