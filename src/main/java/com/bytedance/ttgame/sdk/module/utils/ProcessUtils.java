/*
 * Finds the name of the process this code runs in and compares it with the main process name. The
 * main name is the package name unless changeMainRunningProcessName stored a non-empty override in
 * a static field, which isInMainProcess reads on every call.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/** Tells the process the SDK runs in; the main process is named after the package unless the game renamed it. */
public class ProcessUtils {

    /**
     * A null or empty value means there is no override, and isInMainProcess falls back to
     * context.getPackageName().
     */
    private static String mainProcessName;

    public static void changeMainRunningProcessName(String name) {
        mainProcessName = name;
    }

    public static String getProcessName(Context context) {
        // From API 28 the platform reports the name directly; older versions search the running
        // processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when the activity service or its list is missing or no entry has this pid; the
        // empty name then fails the comparison in isInMainProcess.
        return "";
    }

    public static boolean isInMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String main = mainProcessName != null && !mainProcessName.isEmpty() ? mainProcessName : context.getPackageName();
        return main.equals(getProcessName(context));
    }
}
