// Replacement for the vendor's crash SDK (Npth, not served): its log (info only in debug mode).
package com.bytedance.crash.util;

import android.util.Log;

import com.bytedance.crash.Npth;

public final class y {
    private static final String TAG = "npth";

    private y() {
    }

    public static void i(String message) {
        if (Npth.getConfigManager().isDebugMode()) Log.i(TAG, message);
    }

    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
