/*
 * Reads and writes values in the private SharedPreferences file named by NAME.
 */
package com.garnotro;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SDK's SharedPreferences file.
 */
public class SpUtils {
    private static final String NAME = "garnotro";

    /**
     * Booleans are stored as booleans, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // String.valueOf turns null into the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; a read right after already sees the new value.
        editor.apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key gives false; a key stored as text by put makes this throw
        // ClassCastException.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
