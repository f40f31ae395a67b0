package com.bytedance.ttgame.core.applog;

import com.bytedance.ttgame.main.event.IEventClient;
import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

/** The SDK's event client: each event goes out through the app log to the app-log host. */
public class AppLogEventClient implements IEventClient {

    @Override
    public void init() {
        ApplogUtils.updateCustomHeaders();
    }

    @Override
    public void sendEventData(String eventName, JSONObject params) {
        AppLog.onEventV3(eventName, params);
    }
}
