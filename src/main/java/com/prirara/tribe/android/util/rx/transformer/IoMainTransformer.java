/*
 * Composes ioToMain and then bindToView onto a Flowable or Observable, passing the same stored
 * view to both stages. The two overloads build the same chain for each stream type.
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

public class IoMainTransformer<T> implements RxTransformer<T> {

    @NonNull
    private final MagicTribeView provider;

    public IoMainTransformer(@NonNull MagicTribeView provider) {
        this.provider = provider;
    }

    @Override
    public Publisher<T> transform(Flowable<T> flowable) {
        // The order is fixed: ioToMain runs first and bindToView wraps its output, so bindToView
        // is the outermost stage.
        return flowable.compose(RxTransformers.<T>ioToMain(provider))
                .compose(RxTransformers.<T>bindToView(provider));
    }

    @Override
    public ObservableSource<T> transform(Observable<T> observable) {
        return observable.compose(RxTransformers.<T>ioToMain(provider))
                .compose(RxTransformers.<T>bindToView(provider));
    }

}
