package com.bytedance.ttgame.framework.module.util;

import android.app.Activity;
import android.content.pm.PackageManager;

/** Runtime permission checks. */
public class PermissionUtil {

    /** Whether every one of the permissions is granted. */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
