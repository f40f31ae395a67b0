// Stand-in for the vendor's device-register core: whether the registration server saw this device
// for the first time.
package com.ss.android.deviceregister.core;

import com.ss.android.common.applog.AppLog;

public final class e {

    private e() {
    }

    public static boolean isNewUser() {
        return AppLog.isNewUser();
    }
}
