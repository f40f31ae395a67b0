/*
 * A module service for SDK monitoring. initMonitor takes the context, app id, SDK config, extra
 * params and a DataProvider for values known only later. The other calls record API errors, SLA
 * samples, events, statuses with durations and typed common logs, and newModuleLogger hands each
 * module its own IModuleLogger.
 */
package com.bytedance.ttgame.main.internal.sdkmonitor;

import android.content.Context;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import java.util.Map;
import org.json.JSONObject;

public interface ISdkMonitorLogService extends IModuleApi {

    /** Gives values known only later (device id, user id …) that every monitor record carries. */
    interface DataProvider {
        Map<String, String> getCommonParams();
    }

    /**
     * The return type is a boxed Boolean, so it can answer null as well as true or false.
     */
    Boolean getLogTypeSwitch(String logType);

    void initMonitor(Context context, String appId, SdkConfig sdkConfig, Map params, DataProvider dataProvider);

    void monitorApiError(long duration, long sendTime, String sendUrl, String sendIp, String traceCode, int status, JSONObject extJson);

    void monitorCommonLog(String logType, JSONObject logExtra);

    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra);

    void monitorSLA(long duration, long sendTime, String sendUrl, String sendIp, String traceCode, int status, JSONObject extJson);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra);

    IModuleLogger newModuleLogger(String moduleName);

    /**
     * This takes a boxed Boolean, so a caller may also pass null.
     */
    void setModuleLoggerDebug(Boolean debug);
}
