package com.bytedance.ttgame.channelapi.monitor;

/** Reports a channel adapter's steps (init, login, pay…): status -1 started, 0 succeeded, 1 failed. */
public interface IMonitorLogger {
    void log(String event, int status, int code, String message);
}
