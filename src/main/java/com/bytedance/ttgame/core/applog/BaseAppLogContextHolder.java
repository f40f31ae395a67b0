package com.bytedance.ttgame.core.applog;

import android.content.Context;

import com.ss.android.common.applog.AppLog;

/** Hands out the app-log agent: the ids the app log got for this install. */
public class BaseAppLogContextHolder {

    private static final BaseAppLogContextHolder INSTANCE = new BaseAppLogContextHolder();
    private final Agent agent = new Agent();

    public static BaseAppLogContextHolder getInstance() {
        return INSTANCE;
    }

    public Agent fetchTeaAgent() {
        return agent;
    }

    public static class Agent {
        public String getServerDeviceId() {
            return AppLog.getServerDeviceId();
        }

        public String getInstallId() {
            return AppLog.getInstallId();
        }

        public String fetchAppLogOpenUdid() {
            return AppLog.getOpenUdid();
        }

        /** The channel an install link brought the app from; null, as no link attribution runs here. */
        public String getPangoLinkChannel(Context context) {
            return null;
        }
    }
}
