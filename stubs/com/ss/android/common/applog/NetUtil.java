// Stand-in for the vendor's app-log request helper (NetUtil): the common params of its requests.
package com.ss.android.common.applog;

import java.util.Map;

public final class NetUtil {

    private NetUtil() {
    }

    /** Puts the app and device ids into params; with full also the OS details. */
    public static void putCommonParams(Map<String, String> params, boolean full) {
        params.putAll(AppLog.commonParams());
        if (full) {
            params.put("os_version", android.os.Build.VERSION.RELEASE);
            params.put("device_model", android.os.Build.MODEL);
        }
    }
}
