/*
 * Part of the DBFlow stand-in: the adapter of a model class the app wrote no adapter for. Its
 * table is named after the class; each instance field is a column named after the field. Text,
 * numbers, booleans, dates and enums are stored as such, any other value as its Gson JSON, and
 * such a value's own "id" also under "<field>_id". The fields marked @PrimaryKey, or else the
 * field named "id", identify the row; a numeric "id" alone is assigned by the database on first
 * save.
 */
package com.raizlabs.android.dbflow.structure;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class FieldModelAdapter<T> extends ModelAdapter<T> {

    private static final Gson gson = new Gson();

    private final Class<T> modelClass;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();
    private final List<Field> primaryKeys = new ArrayList<>();

    FieldModelAdapter(Class<T> modelClass, DatabaseDefinition definition) {
        super(definition);
        this.modelClass = modelClass;
        for (Class<?> c = modelClass; c != null && c != BaseModel.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                columns.add(field.getName());
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKeys.add(field);
                }
            }
        }
        if (primaryKeys.isEmpty()) {
            for (Field field : fields) {
                if (field.getName().equals("id")) {
                    primaryKeys.add(field);
                }
            }
        }
        for (Field field : new ArrayList<>(fields)) {
            if (kind(field.getType()) == null && idField(field.getType()) != null) {
                columns.add(field.getName() + "_id");
            }
        }
    }

    /** INTEGER, REAL or TEXT for the values stored as such; null for those stored as JSON. */
    private static String kind(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        } else if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class || type.isEnum()) {
            return "TEXT";
        }
        return null;
    }

    private static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field id = c.getDeclaredField("id");
                id.setAccessible(true);
                return id;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private boolean isAutoIncrement() {
        if (primaryKeys.size() != 1) {
            return false;
        }
        Class<?> type = primaryKeys.get(0).getType();
        return type == int.class || type == long.class || type == Integer.class || type == Long.class;
    }

    private static Object toColumn(Field field, Object model) {
        try {
            Object value = field.get(model);
            if (value == null) {
                return null;
            } else if (value instanceof Boolean) {
                return ((Boolean) value) ? 1L : 0L;
            } else if (value instanceof Date) {
                return ((Date) value).getTime();
            } else if (value instanceof Enum) {
                return ((Enum) value).name();
            } else if (kind(field.getType()) == null) {
                // Values of other types are written as Gson JSON, whereas DBFlow needs a
                // TypeConverter registered for such a field.
                return gson.toJson(value);
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object idOf(Field field, Object model) {
        try {
            Object value = field.get(model);
            Field id = idField(field.getType());
            return value == null || id == null ? null : id.get(value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(DatabaseStatement statement, int index, Object value) {
        if (value instanceof Number) {
            statement.bindNumberOrNull(index, (Number) value);
        } else {
            statement.bindStringOrNull(index, value == null ? null : String.valueOf(value));
        }
    }

    private int bindColumns(DatabaseStatement statement, T model, int start, boolean insert) {
        int index = start;
        for (Field field : fields) {
            Object value = toColumn(field, model);
            if (insert && isAutoIncrement() && primaryKeys.contains(field) && ((Number) value).longValue() == 0) {
                value = null;
            }
            bind(statement, ++index, value);
        }
        for (Field field : fields) {
            if (kind(field.getType()) == null && idField(field.getType()) != null) {
                bind(statement, ++index, idOf(field, model));
            }
        }
        return index;
    }

    @Override
    public void bindToInsertValues(DatabaseStatement statement, T model, int start) {
        bindColumns(statement, model, start, true);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, T model) {
        int index = bindColumns(statement, model, 0, false);
        for (Field key : primaryKeys) {
            bind(statement, ++index, toColumn(key, model));
        }
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, T model) {
        int index = 0;
        for (Field key : primaryKeys) {
            bind(statement, ++index, toColumn(key, model));
        }
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, T model) {
        try {
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                if (index == -1 || cursor.isNull(index)) {
                    if (!field.getType().isPrimitive()) {
                        field.set(model, null);
                    }
                    continue;
                }
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getBoolean(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == Date.class) {
                    field.set(model, new Date(cursor.getLong(index)));
                } else if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type.isEnum()) {
                    field.set(model, Enum.valueOf((Class<Enum>) type, cursor.getString(index)));
                } else {
                    field.set(model, gson.fromJson(cursor.getString(index), field.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(T model) {
        OperatorGroup clause = OperatorGroup.clause();
        for (Field key : primaryKeys) {
            clause.and(new Property<>(modelClass, key.getName()).eq(toColumn(key, model)));
        }
        return clause;
    }

    @Override
    public boolean exists(T model, DatabaseWrapper wrapper) {
        for (Field key : primaryKeys) {
            Object value = toColumn(key, model);
            if (value == null || (isAutoIncrement() && ((Number) value).longValue() == 0)) {
                return false;
            }
        }
        if (primaryKeys.isEmpty()) {
            return false;
        }
        return SQLite.selectCountOf().from(modelClass).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    void updateAutoIncrement(T model, long id) {
        if (isAutoIncrement()) {
            try {
                Field key = primaryKeys.get(0);
                if (key.getType() == int.class || key.getType() == Integer.class) {
                    key.set(model, (int) id);
                } else {
                    key.set(model, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private String columnList() {
        StringBuilder sb = new StringBuilder();
        for (String column : columns) {
            sb.append(sb.length() == 0 ? "" : ",").append('`').append(column).append('`');
        }
        return sb.toString();
    }

    @Override
    public String getCompiledStatementQuery() {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            values.append(i == 0 ? "?" : ",?");
        }
        return "INSERT OR REPLACE INTO " + getTableName() + "(" + columnList() + ") VALUES (" + values + ")";
    }

    @Override
    public String getUpdateStatementQuery() {
        StringBuilder set = new StringBuilder();
        for (String column : columns) {
            set.append(set.length() == 0 ? "" : ",").append('`').append(column).append("`=?");
        }
        return "UPDATE OR REPLACE " + getTableName() + " SET " + set + " WHERE " + keyCondition();
    }

    @Override
    public String getDeleteStatementQuery() {
        return "DELETE FROM " + getTableName() + " WHERE " + keyCondition();
    }

    private String keyCondition() {
        StringBuilder condition = new StringBuilder();
        for (Field key : primaryKeys) {
            condition.append(condition.length() == 0 ? "" : " AND ").append('`').append(key.getName()).append("`=?");
        }
        return primaryKeys.isEmpty() ? "0" : condition.toString();
    }

    @Override
    public String getCreationQuery() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(getTableName()).append('(');
        for (int i = 0; i < columns.size(); i++) {
            String column = columns.get(i);
            String kind = i < fields.size() ? kind(fields.get(i).getType()) : null;
            sql.append(i == 0 ? "" : ", ").append('`').append(column).append("` ").append(kind == null ? "TEXT" : kind);
            if (isAutoIncrement() && i < fields.size() && primaryKeys.contains(fields.get(i))) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        if (!isAutoIncrement() && !primaryKeys.isEmpty()) {
            sql.append(", PRIMARY KEY(").append(keyCondition().replace("=?", "").replace(" AND ", ",")).append(')');
        }
        return sql.append(')').toString();
    }

    @Override
    public T newInstance() {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Class<T> getModelClass() {
        return modelClass;
    }

    @Override
    public String getTableName() {
        return "`" + modelClass.getSimpleName() + "`";
    }
}
