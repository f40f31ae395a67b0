// Replacement for the vendor's crash SDK (Npth, not served): this process's name.
package com.bytedance.crash.util;

import android.app.Application;

public final class b {
    private b() {
    }

    public static String a() {
        return Application.getProcessName();
    }
}
