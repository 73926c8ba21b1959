/*
 * Stores and reads single values in the private preferences file share_data. put picks the editor
 * method from the value's runtime type, and get picks the getter from the default's type, so a key
 * must be read with a default of the type it was written with. Booleans, Integers and Longs keep
 * their type; any other value, such as a Float or Double, is written as its toString text.
 */
package com.draravo.YouMiWalk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the app's stored values; each value is stored and read by its type.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value stores a null string, which removes the key; a Double 1.5 is stored as
            // the text "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but a get made right after already sees the new
        // value in memory.
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = sp(context);
        Object value;
        if (defaultValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = sp.getLong(key, (Long) defaultValue);
        } else {
            // With a null or non-primitive default the result is a String; reading a key that was
            // stored as an int this way makes the preferences throw ClassCastException.
            value = sp.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
        return (T) value;
    }
}
