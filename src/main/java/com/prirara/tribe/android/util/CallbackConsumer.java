/*
 * Adapts a FileCallback to an RxJava Consumer: create wraps the callback, and each accepted item
 * is cast to File and handed to onFileReady.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.util.listener.FileCallback;

import io.reactivex.functions.Consumer;

import java.io.File;

final class CallbackConsumer implements Consumer {

    private final FileCallback callback;

    private CallbackConsumer(FileCallback callback) {
        this.callback = callback;
    }

    static Consumer create(FileCallback callback) {
        return new CallbackConsumer(callback);
    }

    @Override
    public void accept(Object o) {
        callback.onFileReady((File) o);
    }
}
