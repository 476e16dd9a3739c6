/*
 * Runs a Flowable or Observable through three stages from RxTransformers in a fixed order: head,
 * then attachToView bound to the stored view, then tail. Both overloads build the same chain, so
 * the two stream types get identical treatment.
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

public class ChainedTransformer<T> implements RxTransformer<T> {

    @NonNull
    private final MagicTribeView provider;

    public ChainedTransformer(@NonNull MagicTribeView provider) {
        this.provider = provider;
    }

    @Override
    public Publisher<T> transform(Flowable<T> flowable) {
        // Each compose wraps the stream built so far, so head's operators sit upstream of
        // attachToView and tail's sit downstream of both; reordering the calls changes what each
        // stage sees.
        return flowable.compose(RxTransformers.<T>head())
                .compose(RxTransformers.<T>attachToView(provider))
                .compose(RxTransformers.<T>tail());
    }

    @Override
    public ObservableSource<T> transform(Observable<T> observable) {
        return observable.compose(RxTransformers.<T>head())
                .compose(RxTransformers.<T>attachToView(provider))
                .compose(RxTransformers.<T>tail());
    }

}
