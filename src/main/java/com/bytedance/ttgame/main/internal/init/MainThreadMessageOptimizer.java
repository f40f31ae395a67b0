package com.bytedance.ttgame.main.internal.init;

import android.os.Looper;
import android.os.Process;

/**
 * On systems before API 28 the game's main thread runs at the priority of the display threads from
 * init on, so its frames are not held up by the SDK's background work.
 */
public class MainThreadMessageOptimizer {

    private static final MainThreadMessageOptimizer INSTANCE = new MainThreadMessageOptimizer();

    public static MainThreadMessageOptimizer getInstance() {
        return INSTANCE;
    }

    public void start(int mode) {
        if (mode > 0 && Looper.myLooper() == Looper.getMainLooper()) {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
        }
    }
}
