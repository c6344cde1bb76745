/*
 * Typed get, put and remove calls on the private SharedPreferences file named config, plus
 * getParameter and putParameter, which use App.context and string values. Writes go through apply,
 * so they reach disk in the background while a read right after already sees the new value.
 */
package com.example.administrator.xuyiche_daijia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.administrator.xuyiche_daijia.constants.App;

/** The app's settings, all in one SharedPreferences file. */
public class PrefUtils {
    /**
     * Looked up on every call; every method here works on the same file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static String getParameter(String key) {
        // A missing key reads back as the empty string, not null.
        return getString(App.context, key, "");
    }

    public static void putParameter(String key, String value) {
        putString(App.context, key, value);
    }
}
