/*
 * Stand-in for DBFlow's Transaction: runs an ITransaction inside a database transaction on a
 * background thread, then calls success or error on the main thread.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    private static final ExecutorService queue = Executors.newSingleThreadExecutor();

    private final ITransaction transaction;
    private final DatabaseDefinition databaseDefinition;
    private final Success success;
    private final Error error;

    private Transaction(Builder builder) {
        transaction = builder.transaction;
        databaseDefinition = builder.databaseDefinition;
        success = builder.success;
        error = builder.error;
    }

    public void execute() {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                Handler main = new Handler(Looper.getMainLooper());
                try {
                    DatabaseWrapper wrapper = databaseDefinition.getWritableDatabase();
                    wrapper.beginTransaction();
                    try {
                        transaction.execute(wrapper);
                        wrapper.setTransactionSuccessful();
                    } finally {
                        wrapper.endTransaction();
                    }
                    if (success != null) {
                        main.post(() -> success.onSuccess(Transaction.this));
                    }
                } catch (final Throwable throwable) {
                    if (error != null) {
                        main.post(() -> error.onError(Transaction.this, throwable));
                    } else {
                        throw throwable;
                    }
                }
            }
        });
    }

    public static final class Builder {

        private final ITransaction transaction;
        private final DatabaseDefinition databaseDefinition;
        private Success success;
        private Error error;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
