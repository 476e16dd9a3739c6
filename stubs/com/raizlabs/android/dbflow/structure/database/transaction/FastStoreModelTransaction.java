/*
 * Stand-in for DBFlow's FastStoreModelTransaction: deletes the given models through their
 * table's adapter.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FastStoreModelTransaction<TModel> implements ITransaction {

    private final ModelAdapter<TModel> adapter;
    private final List<TModel> models;

    private FastStoreModelTransaction(Builder<TModel> builder) {
        adapter = builder.adapter;
        models = builder.models;
    }

    public static <TModel> Builder<TModel> deleteBuilder(ModelAdapter<TModel> adapter) {
        return new Builder<>(adapter);
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (TModel model : models) {
            adapter.delete(model, databaseWrapper);
        }
    }

    public static final class Builder<TModel> {

        private final ModelAdapter<TModel> adapter;
        private final List<TModel> models = new ArrayList<>();

        Builder(ModelAdapter<TModel> adapter) {
            this.adapter = adapter;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public FastStoreModelTransaction<TModel> build() {
            return new FastStoreModelTransaction<>(this);
        }
    }
}
