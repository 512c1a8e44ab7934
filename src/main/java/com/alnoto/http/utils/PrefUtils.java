/*
 * Each helper opens the same private preferences file by name and does one read or one write on
 * it. Writes use apply, so they return before the change is saved to disk.
 */
package com.alnoto.http.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings in one SharedPreferences file ("config"): the logged-in user,
 * the token, the first-install flag and the update-dialog flags.
 */
public class PrefUtils {

    private static final String PREF_NAME = "config";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees the new value
        // even before it is stored.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void removePre(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
