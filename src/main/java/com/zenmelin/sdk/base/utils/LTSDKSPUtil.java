/*
 * Stores and reads single values in one private preferences file, choosing the typed
 * SharedPreferences call from the runtime type. put chooses by the value and get by the default,
 * so a key must be read with a default of the type it was written with. SharedPreferences throws
 * ClassCastException on a type mismatch. Writes use apply, which updates memory at once and writes
 * to disk later.
 */
package com.zenmelin.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SharedPreferences file "ltbase_sp", typed by the value (or by the default).
 */
public class LTSDKSPUtil {
    private static final String FILE_NAME = "ltbase_sp";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSP(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Every other type, such as Double or String, is stored as its toString text.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /** The kept value as the default's type (Integer, Long, Boolean, Float, else String). */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSP(context);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Example: put(ctx, k, 3.5d) stores the text "3.5", so get(ctx, k, "0") returns "3.5",
        // while get(ctx, k, 0f) throws because the key holds a String.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
