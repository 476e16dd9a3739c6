/*
 * Stand-in for DBFlow's ProcessModelTransaction: runs one step on each of a list of models.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessModelTransaction<TModel> implements ITransaction {

    public interface ProcessModel<TModel> {
        void processModel(TModel model, DatabaseWrapper wrapper);
    }

    private final ProcessModel<TModel> processModel;
    private final List<TModel> models;

    private ProcessModelTransaction(Builder<TModel> builder) {
        processModel = builder.processModel;
        models = builder.models;
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        for (TModel model : models) {
            processModel.processModel(model, databaseWrapper);
        }
    }

    public static final class Builder<TModel> {

        private final ProcessModel<TModel> processModel;
        private final List<TModel> models = new ArrayList<>();

        public Builder(ProcessModel<TModel> processModel) {
            this.processModel = processModel;
        }

        public Builder<TModel> addAll(Collection<? extends TModel> models) {
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public ProcessModelTransaction<TModel> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
