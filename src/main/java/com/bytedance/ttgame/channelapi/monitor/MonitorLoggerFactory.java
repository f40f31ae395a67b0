/*
 * Makes IMonitorLogger instances that turn each channel step into an SDK monitor event.
 */
package com.bytedance.ttgame.channelapi.monitor;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import org.json.JSONException;
import org.json.JSONObject;

public final class MonitorLoggerFactory {

    private MonitorLoggerFactory() {
    }

    /** A logger whose records go to the SDK monitor as "gsdk_channel_<event>", tagged with type. */
    public static IMonitorLogger newMonitorLogger(int type) {
        // The monitor service is looked up on each log call, not when the logger is made, so a
        // logger made early still reports once the service exists. Without the service, the record
        // is dropped.
        return (event, status, code, message) -> {
            ISdkMonitorLogService monitor = ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class);
            if (monitor == null) return;
            try {
                // A null message leaves out the "message" key, because JSONObject.put removes a
                // key when the value is null.
                monitor.monitorEvent("gsdk_channel_" + event, new JSONObject().put("status", status).put("type", type),
                        null, new JSONObject().put("code", code).put("message", message));
            } catch (JSONException ignored) {
            }
        };
    }
}
