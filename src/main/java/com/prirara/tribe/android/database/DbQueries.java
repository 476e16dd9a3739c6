package com.prirara.tribe.android.database;

import com.raizlabs.android.dbflow.e.a.p;
import com.raizlabs.android.dbflow.e.a.q;

import java.util.List;

/**
 * Static helpers that build a new query on each call from the model class and the given
 * conditions.
 */
public class DbQueries {

    public static <T extends com.raizlabs.android.dbflow.structure.a_2> List<T> queryList(final Class<T> modelClass, final p... conditions) {
        return q.b()
                .aw(modelClass)
                .a(conditions)
                .aam();
    }

    public static <T extends com.raizlabs.android.dbflow.structure.a_2> T querySingle(final Class<T> modelClass, final p... conditions) {
        return q.b()
                .aw(modelClass)
                .a(conditions)
                .aan();
    }

    /**
     * Ordering is applied after the conditions; isAsc is passed through with orderBy as the
     * direction.
     */
    public static <T extends com.raizlabs.android.dbflow.structure.a_2> List<T> queryListOrdered(final Class<T> modelClass, final com.raizlabs.android.dbflow.e.a.a.a_2 orderBy, boolean isAsc,
                                                           final p... conditions) {
        return q.b()
                .aw(modelClass)
                .a(conditions)
                .a(orderBy, isAsc)
                .aam();
    }
}
