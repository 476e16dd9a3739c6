/*
 * Declares the persistent store the app reads and writes through: strings with or without a
 * default, booleans, and whole objects written as JSON and read back by class.
 */
package com.prirara.tribe.android.util.cache;

/**
 * A persistent key-value store.
 */
public interface ICache {

    String getString(String key);

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    boolean getBoolean(String key);

    void putBoolean(String key, boolean value);

    /**
     * Stores the object as JSON.
     */
    void put(String key, Object value);

    /**
     * Null when the key holds nothing.
     */
    <T> T get(String key, Class<T> type);

    void remove(String key);
}
