package com.bytedance.ttgame.main.internal.sdkmonitor;

/** A module's tracking log: each line is one event with its message. */
public interface IModuleLogger {
    void v(String event, String msg);

    void d(String event, String msg);

    void i(String event, String msg);

    void w(String event, String msg);

    default void w(String event, String msg, Throwable t) {
        w(event, t == null ? msg : msg + ": " + t);
    }

    /** Reports a status of the module's service (e.g. a step reached) to the monitor. */
    default void monitorEvent(String serviceName, int status) {
        com.bytedance.ttgame.library.module_manager.ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class)
                .monitorStatusAndDuration(serviceName, status, null, null);
    }
}
