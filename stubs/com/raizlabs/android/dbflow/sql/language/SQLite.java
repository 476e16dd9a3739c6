/*
 * Stand-in for DBFlow's SQLite: the entry to select, count and update statements.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /**
     * Ignores properties and selects every column, unlike DBFlow.
     */
    public static Select select(IProperty... properties) {
        return new Select(false);
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select(true);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
