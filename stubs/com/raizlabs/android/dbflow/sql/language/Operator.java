/*
 * Stand-in for DBFlow's Operator: one column compared with (or set to) one value.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.Date;
import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String columnName;
    private final String operation;
    private final Object value;
    private final boolean hasValue;

    public Operator(String columnName, String operation, Object value, boolean hasValue) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
        this.hasValue = hasValue;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(columnName).append(operation);
        if (hasValue) {
            // As in DBFlow, a null value is written as NULL rather than bound.
            if (value == null) {
                query.append("NULL");
            } else {
                // Binds the value as an argument, whereas DBFlow writes it escaped into the SQL
                // text.
                query.append('?');
                args.add(toDbValue(value));
            }
        }
    }

    static Object toDbValue(Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Enum) {
            return ((Enum) value).name();
        }
        return value;
    }
}
