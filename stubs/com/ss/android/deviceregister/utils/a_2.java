// Stand-in for the vendor's device-register utilities: the client-side device id (cdid) of this
// install.
package com.ss.android.deviceregister.utils;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

public final class a_2 {

    private a_2() {
    }

    public static String get(Context context) {
        AppLog.attachStore(context);
        return AppLog.getCdid();
    }
}
