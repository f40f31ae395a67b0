// Replacement for the vendor's crash SDK (Npth, not served): the context it was started with.
package com.bytedance.crash;

import android.content.Context;

public final class NpthBus {
    private static volatile Context context;

    private NpthBus() {
    }

    static void setApplicationContext(Context app) {
        context = app;
    }

    public static Context getApplicationContext() {
        return context;
    }
}
