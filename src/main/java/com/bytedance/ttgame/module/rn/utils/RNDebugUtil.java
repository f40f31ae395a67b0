package com.bytedance.ttgame.module.rn.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

/** The RN debug switch (debug bundles instead of release ones): kept in "ReactKVConfig", or a file "rn_debug" in the app's external files. */
public class RNDebugUtil {

    private static final String PREFS = "ReactKVConfig";
    private static final String KEY = "rn_debug";

    public static boolean checkDebugFile(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null && new File(dir, KEY).exists();
    }

    public static boolean isApkDebugable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setRNDebug(Context context, boolean debug) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, debug).apply();
    }

    public static boolean getRNDebug(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }
}
