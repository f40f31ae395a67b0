/*
 * Every interface method first reports its own entry to moduleApiMonitor: the module id, interface
 * and class names, the method name, and its parameter and return types. It then delegates to
 * MonitorManager. API errors and SLA data both go through monitorApi, under the log types
 * "api_error" and "api_all". The debug flag set by setModuleLoggerDebug is a single field, read by
 * every logger this instance made.
 */
package com.bytedance.ttgame.core.sdkmonitor;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports monitor data through MonitorManager. Module loggers send each line as a common log of
 * the module's name, and echo it to logcat while module-logger debug is on.
 */
public class SdkMonitorLogService implements ISdkMonitorLogService {

    private static final String IFACE = "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService";
    private static final String IMPL = "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService";
    /**
     * Parameter types of monitorApiError and monitorSLA, which share the same seven-argument
     * signature.
     */
    private static final String[] API = {"long", "long", "java.lang.String", "java.lang.String", "java.lang.String", "int", "org.json.JSONObject"};

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Volatile and read on each line, so a change reaches loggers that were already handed out.
     */
    private volatile boolean loggerDebug;

    @Override
    public Boolean getLogTypeSwitch(String logType) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "getLogTypeSwitch", new String[]{"java.lang.String"}, "java.lang.Boolean");
        // True unless the remote switch turns this type off.
        return MonitorManager.INSTANCE.getLogTypeSwitch(logType);
    }

    @Override
    public void initMonitor(Context context, String appId, SdkConfig sdkConfig, Map params, DataProvider dataProvider) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "initMonitor", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.core.SdkConfig", "java.util.Map", "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService$DataProvider"}, "void");
        MonitorManager.INSTANCE.init(appId, sdkConfig, params, dataProvider);
    }

    @Override
    public void monitorApiError(long duration, long sendTime, String sendUrl, String sendIp, String traceCode, int status, JSONObject extJson) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "monitorApiError", API, "void");
        // "api_error" is also the switch key, so the setting can turn API errors off independently
        // of "api_all".
        MonitorManager.INSTANCE.monitorApi("api_error", duration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject logExtra) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorCommonLog(logType, logExtra);
    }

    @Override
    public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorEvent(serviceName, category, metric, logExtra);
    }

    @Override
    public void monitorSLA(long duration, long sendTime, String sendUrl, String sendIp, String traceCode, int status, JSONObject extJson) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "monitorSLA", API, "void");
        MonitorManager.INSTANCE.monitorApi("api_all", duration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
    }

    @Override
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "monitorStatusAndDuration", new String[]{"java.lang.String", "int", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        MonitorManager.INSTANCE.monitorStatusAndDuration(serviceName, status, duration, logExtra);
    }

    @Override
    public IModuleLogger newModuleLogger(String moduleName) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "newModuleLogger", new String[]{"java.lang.String"}, "com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger");
        // Each logger captures moduleName and uses it as both the logcat tag and the log type of
        // its lines.
        return new IModuleLogger() {
            @Override
            public void v(String event, String msg) {
                log(Log.VERBOSE, event, msg);
            }

            @Override
            public void d(String event, String msg) {
                log(Log.DEBUG, event, msg);
            }

            @Override
            public void i(String event, String msg) {
                log(Log.INFO, event, msg);
            }

            @Override
            public void w(String event, String msg) {
                log(Log.WARN, event, msg);
            }

            // Example: a "pay" logger's w("order", "timeout") sends log type "pay" with
            // {"level":5,"event":"order","msg":"timeout"}, since Log.WARN is 5. A switch {"pay":
            // false} drops the log, but the logcat echo still prints when debug is on, because it
            // runs before the switch check. A null msg leaves out "msg".
            private void log(int priority, String event, String msg) {
                if (loggerDebug) {
                    Log.println(priority, moduleName, event + ": " + msg);
                }
                try {
                    // A JSONException is logged under the module tag instead of reaching the
                    // caller.
                    MonitorManager.INSTANCE.monitorCommonLog(moduleName, new JSONObject().put("level", priority).put("event", event).put("msg", msg));
                } catch (JSONException e) {
                    Log.w(moduleName, "cannot log " + event, e);
                }
            }
        };
    }

    @Override
    public void setModuleLoggerDebug(Boolean debug) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", IFACE, IMPL, "setModuleLoggerDebug", new String[]{"java.lang.Boolean"}, "void");
        // Null or false turns debug off.
        loggerDebug = Boolean.TRUE.equals(debug);
    }
}
