/*
 * Stand-in for DBFlow's Set: the SET part of an UPDATE.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Set<T> {

    private final Class<T> table;
    private final SQLOperator[] assignments;

    Set(Class<T> table, SQLOperator[] assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(table, "UPDATE ", assignments, conditions);
    }
}
