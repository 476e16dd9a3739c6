/*
 * Joins RxJava's Observable and Flowable transformer interfaces into one type; implementers supply
 * the two transform methods, and the default apply methods forward to them, so compose on either
 * stream type reaches the matching transform.
 */
package com.prirara.tribe.android.util.rx.transformer.base;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * One transformation that applies to both an Observable and a Flowable, so the same object can be
 * passed to either's compose().
 */
public interface RxTransformer<T> extends ObservableTransformer<T, T>, FlowableTransformer<T, T> {

    Publisher<T> transform(Flowable<T> flowable);

    ObservableSource<T> transform(Observable<T> observable);

    @Override
    default ObservableSource<T> apply(Observable<T> upstream) {
        return transform(upstream);
    }

    @Override
    default Publisher<T> apply(Flowable<T> upstream) {
        return transform(upstream);
    }
}
