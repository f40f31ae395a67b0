package com.bytedance.ttgame.framework.module.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's own small settings, kept in one SharedPreferences file. */
public class SpUtil {

    private static final String FILE = "gsdk_shared_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** "" when unset: callers hand the value on as a non-null string (e.g. the GM patch version). */
    public static String getSharedPreferences(String key, Context context) {
        return prefs(context).getString(key, "");
    }

    public static int getSharedPreferences(String key, Context context, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getSharedPreferences(String key, Context context, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setSharedPreferences(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setSharedPreferences(String key, int value, Context context) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setSharedPreferences(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Writes into the named preferences file instead of the SDK's own. */
    public static void setSharedPreferences(String spName, String key, boolean value, Context context) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
