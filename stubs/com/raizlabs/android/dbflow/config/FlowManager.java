/*
 * Stand-in for DBFlow's FlowManager, which no registry serves. It opens one SQLite database for
 * the app and hands out the table adapters: a class named after the model with "Adapter"
 * appended when the app wrote one, otherwise an adapter that maps the model's fields.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FlowManager {

    private static DatabaseDefinition database;
    private static final DatabaseHolder holder = new DatabaseHolder();
    private static final Map<Class<?>, ModelAdapter> adapters = new ConcurrentHashMap<>();

    private FlowManager() {
    }

    /**
     * A new application context (as each test run makes) gets its database opened afresh.
     */
    public static synchronized void init(FlowConfig config) {
        if (database == null || database.context != config.context) {
            database = new DatabaseDefinition(config.context, "FlowDatabases.db");
            adapters.clear();
        }
    }

    /**
     * Ignores databaseClass and returns the one database, whereas DBFlow looks the database up by
     * that class.
     */
    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        if (database == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter adapter = adapters.get(modelClass);
        return adapter != null ? adapter : createModelAdapter(modelClass);
    }

    @SuppressWarnings("unchecked")
    private static synchronized <T> ModelAdapter<T> createModelAdapter(Class<T> modelClass) {
        ModelAdapter adapter = adapters.get(modelClass);
        if (adapter == null) {
            DatabaseDefinition definition = getDatabase(null);
            adapter = ModelAdapter.create(modelClass, holder, definition);
            // Creates the table only when its adapter is first asked for, whereas DBFlow creates
            // tables when the database itself is created.
            definition.getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getModelAdapter(modelClass);
    }
}
