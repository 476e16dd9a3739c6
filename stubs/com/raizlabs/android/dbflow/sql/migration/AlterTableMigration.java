/*
 * Stand-in for DBFlow's AlterTableMigration: collects the column definitions to add to a model's
 * table. Only a migration registered with the database would run them; none is.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.sql.SQLiteType;

import java.util.ArrayList;
import java.util.List;

public class AlterTableMigration<TModel> {

    private final Class<TModel> table;
    private final List<String> columnDefinitions = new ArrayList<>();

    public AlterTableMigration(Class<TModel> table) {
        this.table = table;
    }

    public void onPreMigrate() {
        columnDefinitions.clear();
    }

    public AlterTableMigration<TModel> addColumn(SQLiteType type, String columnName) {
        columnDefinitions.add(quote(columnName) + " " + type.name());
        return this;
    }

    public AlterTableMigration<TModel> addForeignKeyColumn(SQLiteType type, String columnName, String referenceClause) {
        columnDefinitions.add(quote(columnName) + " " + type.name() + " REFERENCES " + referenceClause);
        return this;
    }

    private static String quote(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }
}
