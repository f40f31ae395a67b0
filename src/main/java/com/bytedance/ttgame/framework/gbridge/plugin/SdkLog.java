/*
 * Static pass-throughs to android.util.Log at verbose, info and warn levels; the private
 * constructor keeps the class uninstantiable.
 */
package com.bytedance.ttgame.framework.gbridge.plugin;

import android.util.Log;

/** The bridge's log. */
public final class SdkLog {

    private SdkLog() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
