/*
 * Adapts a ProgressBar to an RxJava Consumer, so each emitted value sets the bar's progress.
 */
package com.prirara.tribe.android.module.base;

import android.widget.ProgressBar;

import io.reactivex.functions.Consumer;

final class ProgressBarConsumer implements Consumer {

    private final ProgressBar progressBar;

    private ProgressBarConsumer(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    static Consumer create(ProgressBar progressBar) {
        return new ProgressBarConsumer(progressBar);
    }

    @Override
    public void accept(Object percentage) {
        // Each value must be an Integer. Any other type throws ClassCastException, and null fails
        // on unboxing.
        progressBar.setProgress((Integer) percentage);
    }
}
