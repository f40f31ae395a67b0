package com.bytedance.ttgame.channelapi.monitor;

/** Logs a channel step on a logger that may not exist yet (before the adapter's init). */
public final class MonitorLoggerHelper {

    private MonitorLoggerHelper() {
    }

    public static void monitorLog(IMonitorLogger logger, String event, int status) {
        monitorLog(logger, event, status, 0, null);
    }

    public static void monitorLog(IMonitorLogger logger, String event, int status, int code, String message) {
        if (logger != null) logger.log(event, status, code, message);
    }
}
