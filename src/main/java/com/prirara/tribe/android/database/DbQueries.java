/*
 * Thin static wrappers over DBFlow's query builder: each one selects from the table of the given
 * model class, ANDs the varargs conditions into a WHERE clause and runs the query synchronously on
 * the calling thread.
 */
package com.prirara.tribe.android.database;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class DbQueries {

    public static <T extends BaseModel> List<T> queryList(final Class<T> modelClass, final SQLOperator... conditions) {
        return SQLite.select()
                .from(modelClass)
                .where(conditions)
                .queryList();
    }

    /**
     * Returns the first matching row, or null when none match; passing no conditions leaves the
     * query unfiltered.
     */
    public static <T extends BaseModel> T querySingle(final Class<T> modelClass, final SQLOperator... conditions) {
        return SQLite.select()
                .from(modelClass)
                .where(conditions)
                .querySingle();
    }

    /**
     * The sort on orderBy is ascending when isAsc is true and descending otherwise.
     */
    public static <T extends BaseModel> List<T> queryListOrdered(final Class<T> modelClass, final IProperty orderBy, boolean isAsc,
                                                           final SQLOperator... conditions) {
        return SQLite.select()
                .from(modelClass)
                .where(conditions)
                .orderBy(orderBy, isAsc)
                .queryList();
    }
}
