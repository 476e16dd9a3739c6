/*
 * Builds two click streams from RxBinding, one that drops repeats and one that groups clicks into
 * series; both are timed on the main thread with the same 500 ms window.
 */
package com.prirara.tribe.android.util.rx;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Click streams of views, built on RxBinding's RxView.
 */
public final class RxViews {

    /**
     * Clicks closer together than this count as one click, or as one series of clicks.
     */
    private static final long WINDOW_MILLIS = 500;

    private RxViews() {
        throw new AssertionError("no instance.");
    }

    /**
     * The view's clicks, a second click within the window dropped (no double submits).
     */
    public static Observable<Object> clicks(View view) {
        // throttleFirst passes a click, then drops the others until the window ends; clicks at 0,
        // 200 and 600 ms emit at 0 and 600.
        return RxView.clicks(view).throttleFirst(WINDOW_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread());
    }

    /**
     * Emits the clicks of each series of at least count clicks, a series ending when no click
     * follows within the window.
     */
    public static Observable<List<Object>> multiClicks(View view, int count) {
        // share lets buffer and debounce use one subscription, which means one click listener on
        // the view. With count 3, clicks at 0, 300 and 600 ms close at 1100 ms as a list of three
        // that passes; every series holds at least one click.
        Observable<Object> clicks = RxView.clicks(view).share();
        return clicks.buffer(clicks.debounce(WINDOW_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()))
                .filter(series -> series.size() >= count);
    }
}
