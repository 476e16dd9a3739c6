/*
 * Stand-in for DBFlow's From: the table a select reads.
 */
package com.raizlabs.android.dbflow.sql.language;

public class From<T> {

    private final Class<T> table;
    private final boolean count;

    From(Class<T> table, boolean count) {
        this.table = table;
        this.count = count;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, count ? "SELECT COUNT(*) FROM " : "SELECT * FROM ", null, conditions);
    }
}
