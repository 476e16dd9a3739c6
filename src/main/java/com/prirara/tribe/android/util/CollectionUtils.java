/*
 * Treats a null collection as empty, merges lists without adding duplicates, and turns string
 * lists into a comma-joined string and back.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection checks, and lists of strings kept as one comma-joined string.
 */
public class CollectionUtils {

    private static final String SEPARATOR = ",";

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Adds to target each item of source that it does not hold yet.
     */
    public static <T> void merge(List<T> target, Collection<? extends T> source) {
        if (source == null) {
            return;
        }
        // Each item is checked against target as it grows, so repeats within source are added
        // once: target [a] and source [a, b, b] give [a, b]. target must not be null.
        for (T item : source) {
            if (!target.contains(item)) {
                target.add(item);
            }
        }
    }

    public static String listToString(List<String> list) {
        // An item that holds a comma comes back from stringToList as two items.
        return list == null ? "" : TextUtils.join(SEPARATOR, list);
    }

    /**
     * The inverse of listToString; a null or empty string gives an empty list.
     */
    public static List<String> stringToList(String s) {
        if (TextUtils.isEmpty(s)) {
            return new ArrayList<>();
        }
        // split drops trailing empty strings, so "a,b," gives [a, b], while "a,,b" keeps the empty
        // middle item; copying into an ArrayList makes the result growable.
        return new ArrayList<>(Arrays.asList(s.split(SEPARATOR)));
    }

    public static List<String> toList(String s) {
        return stringToList(s);
    }
}
