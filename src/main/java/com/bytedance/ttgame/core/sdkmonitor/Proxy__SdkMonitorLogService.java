/*
 * Wraps SdkMonitorLogService so that each ISdkMonitorLogService call is reported first and then
 * forwarded. Each of the nine overridden methods calls onProxyApiEnter on the delegate's own
 * moduleApiMonitor field. It passes a fixed module tag, the interface name, the implementation
 * name, the method name, the parameter type names and the return type name. Only then does it pass
 * its arguments unchanged to the same method of the one shared delegate and hand back that
 * method's result.
 */
package com.bytedance.ttgame.core.sdkmonitor;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;

import java.util.Map;

import org.json.JSONObject;

public class Proxy__SdkMonitorLogService implements ISdkMonitorLogService {
  /**
   * Created eagerly, so building the proxy also builds the real service. Every method reads
   * moduleApiMonitor from this instance.
   */
  private SdkMonitorLogService proxy = new SdkMonitorLogService();

  /**
   * Hands out the wrapped instance itself, so calls made through it go straight to
   * SdkMonitorLogService and are not reported to moduleApiMonitor.
   */
  public ISdkMonitorLogService getProxy() {
    return this.proxy;
  }

  @Override
  public Boolean getLogTypeSwitch(String logType) {
    // The descriptor is made of string literals, so a change to this method's signature or to
    // either class name must be copied here by hand. The type array follows declaration order: one
    // parameter here, so one entry, java.lang.String.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "getLogTypeSwitch",
        new String[] {"java.lang.String"},
        "java.lang.Boolean"
        );
    return this.proxy.getLogTypeSwitch(logType);
  }

  @Override
  public void initMonitor(Context context, String appId, SdkConfig sdkConfig, Map params, DataProvider dataProvider) {
    // A nested interface type is written in binary form with a dollar sign, as in
    // ISdkMonitorLogService$DataProvider, and the raw Map parameter is reported as java.util.Map.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "initMonitor",
        new String[] {"android.content.Context", "java.lang.String", "com.bytedance.ttgame.core.SdkConfig", "java.util.Map", "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService$DataProvider"},
        "void"
        );
    this.proxy.initMonitor(context, appId, sdkConfig, params, dataProvider);
  }

  @Override
  public void monitorApiError(long duration, long sendTime, String sendUrl, String sendIp, String traceCode, int status, JSONObject extJson) {
    // Primitive parameters are reported by keyword (long, int) and object types by full class
    // name; the seven entries match the seven parameters in order.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorApiError",
        new String[] {"long", "long", "java.lang.String", "java.lang.String", "java.lang.String", "int", "org.json.JSONObject"},
        "void"
        );
    this.proxy.monitorApiError(duration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
  }

  @Override
  public void monitorCommonLog(String logType, JSONObject logExtra) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorCommonLog",
        new String[] {"java.lang.String", "org.json.JSONObject"},
        "void"
        );
    this.proxy.monitorCommonLog(logType, logExtra);
  }

  @Override
  public void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject logExtra) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorEvent",
        new String[] {"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"},
        "void"
        );
    this.proxy.monitorEvent(serviceName, category, metric, logExtra);
  }

  @Override
  public void monitorSLA(long duration, long sendTime, String sendUrl, String sendIp, String traceCode, int status, JSONObject extJson) {
    // Same descriptor as monitorApiError apart from the method name, so only that string tells the
    // two calls apart.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorSLA",
        new String[] {"long", "long", "java.lang.String", "java.lang.String", "java.lang.String", "int", "org.json.JSONObject"},
        "void"
        );
    this.proxy.monitorSLA(duration, sendTime, sendUrl, sendIp, traceCode, status, extJson);
  }

  @Override
  public void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject logExtra) {
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "monitorStatusAndDuration",
        new String[] {"java.lang.String", "int", "org.json.JSONObject", "org.json.JSONObject"},
        "void"
        );
    this.proxy.monitorStatusAndDuration(serviceName, status, duration, logExtra);
  }

  @Override
  public IModuleLogger newModuleLogger(String moduleName) {
    // The return type is reported by its full interface name; the logger the delegate creates is
    // returned unchanged.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "newModuleLogger",
        new String[] {"java.lang.String"},
        "com.bytedance.ttgame.main.internal.sdkmonitor.IModuleLogger"
        );
    return this.proxy.newModuleLogger(moduleName);
  }

  @Override
  public void setModuleLoggerDebug(Boolean debug) {
    // Reporting comes before delegation, so the call is recorded even if the delegate then throws.
    proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT",
        "com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService", "com.bytedance.ttgame.core.sdkmonitor.SdkMonitorLogService", "setModuleLoggerDebug",
        new String[] {"java.lang.Boolean"},
        "void"
        );
    this.proxy.setModuleLoggerDebug(debug);
  }
}
