/*
 * Wraps DBFlow reads and bulk writes in RxJava 2 types. Queries become a Single of the row list,
 * while bulk save and bulk delete each run as one asynchronous DBFlow transaction whose outcome is
 * pushed into an Observable. Both write methods hand their transaction to runTransaction, which
 * connects the transaction's success and error callbacks to the subscriber's emitter. The writes
 * do nothing until something subscribes.
 */
package com.prirara.tribe.android.database;

import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

import java.util.List;

public class RxDbHelper {

    /**
     * Applies the same filter as DbQueries.queryList, but returns the matching rows as a Single
     * instead of a plain list.
     */
    public static <T extends BaseModel> Single<List<T>> queryListSingle(final Class<T> modelClass, final SQLOperator... conditions) {
        return RXSQLite.rx(SQLite.select()
                .from(modelClass)
                .where(conditions))
                .queryList();
    }

    /**
     * Emits true once and then completes after every model is saved in one transaction; a failure
     * arrives as onError. Observable.create runs the body per subscriber, so each subscription starts its
     * own transaction.
     */
    public static <T extends BaseModel> Observable<Boolean> saveAllRx(final List<T> models) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                runTransaction(emitter, new ProcessModelTransaction.Builder<>(
                        new ProcessModelTransaction.ProcessModel<T>() {
                            @Override
                            public void processModel(T model, DatabaseWrapper wrapper) {
                                // Each model is saved on its own inside the same transaction, so
                                // an exception from any one save ends the transaction and reaches
                                // the error callback.
                                model.save();
                            }
                        })
                        .addAll(models)
                        .build());
            }
        });
    }

    public static <T extends BaseModel> Observable<Boolean> deleteAllRx(final Class<T> modelClass) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The rows to delete are loaded synchronously on the subscribing thread before the
                // async delete transaction starts. The select has no conditions, so every row of
                // the table is fetched; an empty table still ends in true.
                runTransaction(emitter, FastStoreModelTransaction.deleteBuilder(
                        FlowManager.getModelAdapter(modelClass))
                        .addAll(SQLite.select().from(modelClass).where().queryList())
                        .build());
            }
        });
    }

    /**
     * Exactly one terminal outcome reaches the emitter: true followed by completion on success, or
     * the error on failure. Both callbacks check for disposal, so a subscriber that has gone away
     * receives nothing. Disposal does not cancel the transaction, which still runs to the end.
     */
    private static void runTransaction(final ObservableEmitter<Boolean> emitter, ITransaction transaction) {
        FlowDatabases.getDatabase().beginTransactionAsync(transaction)
                .success(new Transaction.Success() {
                    @Override
                    public void onSuccess(@NonNull Transaction transaction) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(true);
                            emitter.onComplete();
                        }
                    }
                })
                .error(new Transaction.Error() {
                    @Override
                    public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        }
                    }
                })
                .build()
                .execute();
    }
}
