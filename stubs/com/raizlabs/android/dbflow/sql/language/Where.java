/*
 * Stand-in for DBFlow's Where: builds the statement with ? arguments and runs it on the app's
 * database through the table's ModelAdapter.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> implements ModelQueriable<T> {

    private final Class<T> table;
    private final String statement;
    private final SQLOperator[] assignments;
    private final SQLOperator[] conditions;
    private String orderBy;

    Where(Class<T> table, String statement, SQLOperator[] assignments, SQLOperator[] conditions) {
        this.table = table;
        this.statement = statement;
        this.assignments = assignments;
        this.conditions = conditions;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        // Replaces any earlier ordering, whereas DBFlow keeps each orderBy call and sorts by them
        // in turn.
        orderBy = property.getQuery() + (ascending ? " ASC" : " DESC");
        return this;
    }

    private String build(List<Object> args, String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        StringBuilder query = new StringBuilder(statement).append(adapter.getTableName());
        if (assignments != null) {
            query.append(" SET ");
            for (int i = 0; i < assignments.length; i++) {
                if (i > 0) {
                    query.append(", ");
                }
                assignments[i].appendConditionToQuery(query, args);
            }
        }
        if (conditions != null && conditions.length > 0) {
            query.append(" WHERE ");
            for (int i = 0; i < conditions.length; i++) {
                if (i > 0) {
                    query.append(" AND ");
                }
                conditions[i].appendConditionToQuery(query, args);
            }
        }
        if (orderBy != null) {
            query.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            query.append(" LIMIT ").append(limit);
        }
        return query.toString();
    }

    private FlowCursor query(DatabaseWrapper wrapper, String limit) {
        List<Object> args = new ArrayList<>();
        String sql = build(args, limit);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = args.get(i) == null ? null : String.valueOf(args.get(i));
        }
        return wrapper.rawQuery(sql, selectionArgs);
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabase(table).getWritableDatabase();
    }

    @Override
    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> models = new ArrayList<>();
        try (FlowCursor cursor = query(database(), null)) {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    @Override
    public T querySingle() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        try (FlowCursor cursor = query(database(), "1")) {
            if (cursor.moveToFirst()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                return model;
            }
        }
        return null;
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        try (Cursor cursor = query(wrapper, null)) {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        }
    }

    public void execute() {
        List<Object> args = new ArrayList<>();
        String sql = build(args, null);
        database().execSQL(sql, args.toArray());
    }
}
