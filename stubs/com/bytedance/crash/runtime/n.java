// Replacement for the vendor's crash SDK (Npth, not served): its own background thread, where
// reports are built and uploaded (made again if it was stopped).
package com.bytedance.crash.runtime;

import android.os.Handler;
import android.os.HandlerThread;

public final class n {
    private static HandlerThread thread;
    private static Handler handler;

    private n() {
    }

    public static synchronized HandlerThread getDefaultHandlerThread() {
        if (thread == null || !thread.isAlive()) {
            thread = new HandlerThread("npth_default");
            thread.start();
        }
        return thread;
    }

    public static synchronized Handler getDefaultHandler() {
        HandlerThread current = getDefaultHandlerThread();
        if (handler == null || handler.getLooper() != current.getLooper()) {
            handler = new Handler(current.getLooper());
        }
        return handler;
    }
}
