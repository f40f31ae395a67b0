package com.bytedance.ttgame.sdk.module.utils;

import android.os.SystemClock;

public class AntiShakeUtil {

    private static final long INTERVAL_MS = 500;
    private static long lastClick;

    /** True when called again within 500 ms of the last call (a repeated tap). */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < INTERVAL_MS;
        lastClick = now;
        return fast;
    }
}
