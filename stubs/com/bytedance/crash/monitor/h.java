// Replacement for the vendor's crash SDK (Npth, not served): holds the monitor made at init.
package com.bytedance.crash.monitor;

public final class h {
    private static volatile f monitor;

    private h() {
    }

    /** The monitor, null before init. */
    public static Object a() {
        return monitor;
    }

    public static void a(f current) {
        monitor = current;
    }
}
