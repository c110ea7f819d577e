/*
 * Static wrappers over one private SharedPreferences file named ENUMERATOR_PREFERENCES, which
 * every caller shares whatever Context it passes. Each put method opens a fresh editor through
 * getEditor and calls commit, which writes synchronously and whose success flag is ignored here.
 * Each get method returns the given default when the key is missing.
 */
package com.ns.gebelikhaftam.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {


    public static void putInt(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    /**
     * Reading a key as a different type than it was stored with makes SharedPreferences throw
     * ClassCastException.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ENUMERATOR_PREFERENCES", Context.MODE_PRIVATE);
    }
}
