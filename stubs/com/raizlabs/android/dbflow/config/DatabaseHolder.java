/*
 * Stand-in for DBFlow's DatabaseHolder: the registry of type converters by model value class.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {

    private final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();

    public DatabaseHolder() {
        // Only Date gets a converter, unlike DBFlow's generated holder.
        typeConverters.put(Date.class, new DateConverter());
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }
}
