/*
 * Reads the app's display label from its application info. Its version code and name come from the
 * package manager's PackageInfo for its own package.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's name and version, as the package manager knows them. */
public class AppInfoUtil {

    /**
     * Null when the package can't be found. The getters then answer version code 0 and version
     * name "", and the name is "" as well when versionName is unset.
     */
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = info(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
