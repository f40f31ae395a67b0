package com.bytedance.ttgame.main.internal.sdkmonitor;

/** A module's tracking log: each line is one event with its message. */
public interface IModuleLogger {
    void v(String event, String msg);

    void d(String event, String msg);

    void i(String event, String msg);

    void w(String event, String msg);
}
