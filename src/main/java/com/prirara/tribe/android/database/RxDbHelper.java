package com.prirara.tribe.android.database;

import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.e.a.q;
import com.raizlabs.android.dbflow.structure.a.a.d;
import com.raizlabs.android.dbflow.structure.a.a.f;
import com.raizlabs.android.dbflow.structure.a.a.g;
import com.raizlabs.android.dbflow.structure.a.i;

import io.reactivex.o;
import io.reactivex.r;
import io.reactivex.x;

import java.util.List;

/**
 * Reactive wrappers around queries and transactions on the database from FlowDatabases.
 */
public class RxDbHelper {

    public static <T extends com.raizlabs.android.dbflow.structure.a_2> x<List<T>> queryListSingle(final Class<T> modelClass, final p... conditions) {
        return com.raizlabs.android.dbflow.rx2.a.c_2.a(q.b()
                .aw(modelClass)
                .a(conditions))
                .aah();
    }

    /**
     * Emits true once and then completes after every model is saved in one transaction; a failure
     * arrives as onError. o.create runs the body per subscriber, so each subscription starts its
     * own transaction.
     */
    public static <T extends com.raizlabs.android.dbflow.structure.a_2> o<Boolean> saveAllRx(final List<T> models) {
        return o.create(new r<Boolean>() {
            @Override
            public void a(io.reactivex.q<Boolean> emitter) throws Exception {
                runTransaction(emitter, new f.a_2<>(
                        new f.c_2<T>() {
                            @Override
                            public void a(T model, i wrapper) {
                                model.save();
                            }
                        })
                        .g(models)
                        .abl());
            }
        });
    }

    /**
     * Same emission contract as saveAllRx: one true and completion on success, or onError.
     */
    public static <T extends com.raizlabs.android.dbflow.structure.a_2> o<Boolean> deleteAllRx(final Class<T> modelClass) {
        return o.create(new r<Boolean>() {
            @Override
            public void a(io.reactivex.q<Boolean> emitter) throws Exception {
                runTransaction(emitter, com.raizlabs.android.dbflow.structure.a.a.c_2.a(
                        FlowManager.aq(modelClass))
                        .abk());
            }
        });
    }

    /**
     * Shared by both Rx methods. The success callback emits exactly one onNext followed by
     * onComplete, which is what callers of the Boolean observables rely on.
     */
    private static void runTransaction(final io.reactivex.q<Boolean> emitter, d transaction) {
        FlowDatabases.getDatabase().a(transaction)
                .a(new g.c_2() {
                    @Override
                    public void a(@NonNull g transaction) {
                        // A subscriber that disposed before the transaction finished receives
                        // nothing, which avoids emitting into a disposed emitter.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                })
                .a(new g.b_2() {
                    @Override
                    public void a(@NonNull g transaction, @NonNull Throwable error) {
                        // After disposal the error is dropped here rather than delivered anywhere.
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                })
                .abo()
                .execute();
    }
}
