/*
 * Checks a value taken from a Bundle against a declared class name before returning it typed, and
 * falls back to a default otherwise.
 */
package app.navigation.bundle.util;

import android.util.Log;

/**
 * Reads a typed value that a bundler took out of a Bundle.
 */
public class ExtraHelper {

    /**
     * The value as the field's type (type is its class name, type arguments ignored), or
     * defaultValue when it is missing or of another type; a mismatch is logged under tag.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String name, Object value, String type, T defaultValue, String tag) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Class.forName fails for primitive names such as int, so those go to the catch. type
            // must not be null.
            Class<?> fieldType = Class.forName(type.replaceAll("<.*>", ""));
            if (!fieldType.isInstance(value)) {
                Log.w(tag, "Extra " + name + " is a " + value.getClass().getName() + ", not a " + type);
                return defaultValue;
            }
        } catch (ClassNotFoundException e) {
            Log.w(tag, "Extra " + name + " has an unknown type " + type, e);
        }
        // This line is also reached after an unknown type name, so the value is returned
        // unchecked.
        return (T) value;
    }
}
