// Stand-in for the vendor's common utility library: the log level its libraries log at.
package com.bytedance.common.utility;

public final class Logger {
    private static volatile int level = 4;

    private Logger() {
    }

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }
}
