/*
 * Stand-in for DBFlow's SQLiteType: the column types a migration can add.
 */
package com.raizlabs.android.dbflow.sql;

public enum SQLiteType {
    INTEGER, REAL, TEXT, BLOB
}
