package com.prirara.tribe.android.database.converter;

import com.google.gson.e;
import com.raizlabs.android.dbflow.b.h;

import java.util.ArrayList;

/**
 * Stores a list of strings as a single JSON string through one shared Gson instance.
 */
public class StringListConverter extends h {

    private static final e gson = new e();

    @Override
    public Object aS(Object model) {
        // Anything that is not an ArrayList throws ClassCastException here.
        return serialize((ArrayList<String>) model);
    }

    public String serialize(ArrayList<String> imgUrls) {
        return gson.ax(imgUrls);
    }

    public ArrayList<String> deserialize(String imgUrls) {
        // The anonymous subclass captures ArrayList<String> as the target type for Gson.
        return gson.a(imgUrls, new com.google.gson.c.a_2<ArrayList<String>>() {
        }.dP());
    }
}
