/*
 * Stand-in for DBFlow's Select: all columns of the rows, or their count.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    final boolean count;

    Select(boolean count) {
        this.count = count;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(table, count);
    }
}
