/*
 * Stand-in for DBFlow's ModelQueriable: a query that returns models.
 */
package com.raizlabs.android.dbflow.sql.queriable;

import java.util.List;

public interface ModelQueriable<T> {

    List<T> queryList();

    T querySingle();
}
