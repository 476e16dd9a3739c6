/*
 * Stand-in for DBFlow's ModelAdapter: binds one model class to its table. A subclass supplies
 * the statements and the bindings; save and delete run them on the database.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * A subclass binds one model class to its table, and save and delete run its statements. The
 * static create is not part of DBFlow's class: DBFlow generates its adapters at build time instead
 * of finding them by class name at run time.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    /**
     * The app's own adapter named after the model ("ConversationAdapter" for Conversation) when
     * there is one, otherwise one that maps the model's fields.
     */
    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> create(Class<T> modelClass, DatabaseHolder holder,
                                             DatabaseDefinition definition) {
        try {
            Class<?> adapterClass = Class.forName(modelClass.getName() + "Adapter");
            if (ModelAdapter.class.isAssignableFrom(adapterClass)) {
                return (ModelAdapter<T>) adapterClass
                        .getConstructor(DatabaseHolder.class, DatabaseDefinition.class)
                        .newInstance(holder, definition);
            }
        } catch (ClassNotFoundException e) {
            // no adapter of the app's own
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return new FieldModelAdapter<>(modelClass, definition);
    }

    public abstract void bindToInsertValues(DatabaseStatement statement, T model, int start);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract Class<T> getModelClass();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract T newInstance();

    public abstract String getTableName();

    /** Hands the row id of a fresh insert to a model whose key the database assigns. */
    void updateAutoIncrement(T model, long id) {
    }

    /**
     * Unlike DBFlow, no model listener is told of the change after the row is written.
     */
    public boolean save(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            DatabaseStatement update = wrapper.compileStatement(getUpdateStatementQuery());
            try {
                bindToUpdateStatement(update, model);
                if (update.executeUpdateDelete() > 0) {
                    return true;
                }
            } finally {
                update.close();
            }
        }
        DatabaseStatement insert = wrapper.compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertValues(insert, model, 0);
            long id = insert.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id > -1;
        } finally {
            insert.close();
        }
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement delete = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(delete, model);
            return delete.executeUpdateDelete() > 0;
        } finally {
            delete.close();
        }
    }
}
