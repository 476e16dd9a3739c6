/*
 * DBFlow type converter that stores a list of strings as one JSON array in a text column using
 * Gson, and parses it back when a row is loaded.
 */
package com.prirara.tribe.android.database.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;

public class StringListConverter extends TypeConverter {

    private static final Gson gson = new Gson();

    @Override
    public Object getDBValue(Object model) {
        // A value that is not an ArrayList fails this cast with ClassCastException.
        return serialize((ArrayList<String>) model);
    }

    @Override
    public Object getModelValue(Object data) {
        return deserialize((String) data);
    }

    public String serialize(ArrayList<String> imgUrls) {
        return gson.toJson(imgUrls);
    }

    public ArrayList<String> deserialize(String imgUrls) {
        return gson.fromJson(imgUrls, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
