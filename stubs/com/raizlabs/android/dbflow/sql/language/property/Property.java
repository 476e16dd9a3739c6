/*
 * Stand-in for DBFlow's Property: a typed column that builds conditions on itself.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String columnName;

    /**
     * Ignores the table argument, which DBFlow keeps with the column.
     */
    public Property(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), "=", value, true);
    }

    public Operator<T> isNotNull() {
        return new Operator<>(getQuery(), " IS NOT NULL", null, false);
    }

    @Override
    public String getQuery() {
        return "`" + columnName + "`";
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
