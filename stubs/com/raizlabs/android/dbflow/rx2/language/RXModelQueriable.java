/*
 * Stand-in for dbflow-rx2's RXModelQueriable: the query's results as an RxJava Single.
 */
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import java.util.List;

import io.reactivex.Single;

public class RXModelQueriable<T> {

    private final ModelQueriable<T> queriable;

    RXModelQueriable(ModelQueriable<T> queriable) {
        this.queriable = queriable;
    }

    public Single<List<T>> queryList() {
        return Single.fromCallable(queriable::queryList);
    }
}
