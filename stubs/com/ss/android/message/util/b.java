// Stand-in for the vendor's message library: turns one of the app's components on or off.
package com.ss.android.message.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public final class b {
    private b() {
    }

    public static void a(Context context, String className, boolean enable) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                    enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (RuntimeException e) {
            android.util.Log.w("PushComponent", "cannot switch " + className, e);
        }
    }
}
