// Stand-in for TTNet's Chromium logger: writes to the Android log.
package com.ttnet.org.chromium.base;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
