/*
 * Composes computationToMain and then bindToView onto a Flowable or Observable, handing both
 * stages the same stored view. The two overloads differ only in stream type.
 */
package com.prirara.tribe.android.util.rx.transformer;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import org.reactivestreams.Publisher;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.transformer.base.RxTransformer;

public class ComputationMainTransformer<T> implements RxTransformer<T> {

    @NonNull
    private final MagicTribeView provider;

    public ComputationMainTransformer(@NonNull MagicTribeView provider) {
        this.provider = provider;
    }

    @Override
    public Publisher<T> transform(Flowable<T> flowable) {
        // bindToView is applied last, so it wraps the stream already produced by computationToMain
        // rather than the raw source.
        return flowable.compose(RxTransformers.<T>computationToMain(provider))
                .compose(RxTransformers.<T>bindToView(provider));
    }

    @Override
    public ObservableSource<T> transform(Observable<T> observable) {
        return observable.compose(RxTransformers.<T>computationToMain(provider))
                .compose(RxTransformers.<T>bindToView(provider));
    }

}
