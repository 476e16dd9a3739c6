/*
 * Applies head and then attachToView, bound to the stored view, to a Flowable or Observable. It
 * builds the same chain as ChainedTransformer, minus the final tail stage.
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

public class PairedTransformer<T> implements RxTransformer<T> {

    @NonNull
    private final MagicTribeView provider;

    public PairedTransformer(@NonNull MagicTribeView provider) {
        this.provider = provider;
    }

    @Override
    public Publisher<T> transform(Flowable<T> flowable) {
        // head is composed first, so attachToView wraps its output.
        return flowable.compose(RxTransformers.<T>head())
                .compose(RxTransformers.<T>attachToView(provider));
    }

    @Override
    public ObservableSource<T> transform(Observable<T> observable) {
        return observable.compose(RxTransformers.<T>head())
                .compose(RxTransformers.<T>attachToView(provider));
    }

}
