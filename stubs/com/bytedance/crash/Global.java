// Replacement for the vendor's crash SDK (Npth, not served): process facts put in reports.
package com.bytedance.crash;

public final class Global {
    private static final long START_TIME = System.currentTimeMillis();
    private static volatile boolean otherProcess;

    private Global() {
    }

    /** When the crash SDK was loaded, i.e. early in the app's start (ms). */
    public static long g() {
        return START_TIME;
    }

    /** Whether this is a process other than the app's main one. */
    public static void b(boolean other) {
        otherProcess = other;
    }

    public static boolean b() {
        return otherProcess;
    }
}
