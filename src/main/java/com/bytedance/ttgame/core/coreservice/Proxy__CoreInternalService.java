/*
 * Wraps one CoreInternalService instance behind ICoreInternalService so that each interface call
 * is reported before it runs. Each override first calls onProxyApiEnter on the wrapped instance's
 * moduleApiMonitor with a fixed module tag, the interface and implementation class names, the
 * method name, the parameter type names and the return type name. It then forwards its arguments
 * unchanged to the same-named method of the wrapped instance and returns that result. The wrapped
 * instance is the only state, so all calls through one proxy reach the same implementation object,
 * and an exception from onProxyApiEnter stops a call before it reaches that object.
 */
package com.bytedance.ttgame.core.coreservice;

import com.bytedance.ttgame.main.internal.ICoreInternalService;

/**
 * Code that calls through this object as ICoreInternalService goes through the reporting path,
 * while code holding the object returned by getProxy goes straight to the implementation.
 */
public class Proxy__CoreInternalService implements ICoreInternalService {

    /**
     * Created when the proxy is constructed and never reassigned here, so it is non-null for every
     * forwarding call. Its moduleApiMonitor field is read on each call, so if that field were null
     * every method would throw a NullPointerException before delegating.
     */
    private CoreInternalService proxy = new CoreInternalService();

    /**
     * Returns the wrapped implementation itself, typed as the interface, so calls made on it skip
     * onProxyApiEnter and produce no report.
     */
    public ICoreInternalService getProxy() {
        return proxy;
    }

    @Override
    public  void appLogUpdateCustomHeaders() {
        // An empty String array marks a method with no parameters, and the last argument names the
        // return type, here void. Only type names are reported, never argument values, for every
        // method in this class.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "appLogUpdateCustomHeaders", new String[]{}, "void");
        proxy.appLogUpdateCustomHeaders();
    }
    @Override
    public  android.content.Context changeContextLocale(android.content.Context context) {
        // Types are spelled fully qualified, so the monitor receives android.content.Context
        // rather than the short name used in the signature.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "changeContextLocale", new String[]{"android.content.Context"}, "android.content.Context");
        // The Context returned by the implementation is passed back as is; this proxy neither
        // wraps nor inspects it.
        return proxy.changeContextLocale(context);
    }
    @Override
    public  android.content.Context getAppContext() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppContext", new String[]{}, "android.content.Context");
        return proxy.getAppContext();
    }
    @Override
    public  android.os.Bundle getAppLogCustomHeaders() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppLogCustomHeaders", new String[]{}, "android.os.Bundle");
        return proxy.getAppLogCustomHeaders();
    }
    @Override
    public  String getAppLogOpenUdid() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getAppLogOpenUdid", new String[]{}, "java.lang.String");
        return proxy.getAppLogOpenUdid();
    }
    @Override
    public  String getApplogSession() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getApplogSession", new String[]{}, "java.lang.String");
        return proxy.getApplogSession();
    }
    @Override
    public  java.util.Map getChannelConfig() {
        // The descriptor is the raw java.util.Map with no generic arguments, matching the raw
        // return type in the signature.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getChannelConfig", new String[]{}, "java.util.Map");
        return proxy.getChannelConfig();
    }
    @Override
    public  String getCurrentLanguage() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getCurrentLanguage", new String[]{}, "java.lang.String");
        return proxy.getCurrentLanguage();
    }
    @Override
    public  String getDeviceId() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getDeviceId", new String[]{}, "java.lang.String");
        return proxy.getDeviceId();
    }
    @Override
    public  String getEnv() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getEnv", new String[]{}, "java.lang.String");
        return proxy.getEnv();
    }
    @Override
    public  java.util.concurrent.ExecutorService getExecutor(int type) {
        // A primitive parameter is described by its keyword, so this call reports int while the
        // actual type value goes only to the implementation.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getExecutor", new String[]{"int"}, "java.util.concurrent.ExecutorService");
        // The executor returned is the implementation's own object, handed back without being
        // wrapped, so tasks submitted to it are not reported through onProxyApiEnter.
        return proxy.getExecutor(type);
    }
    @Override
    public  String getGameId() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getGameId", new String[]{}, "java.lang.String");
        return proxy.getGameId();
    }
    @Override
    public  String getInstallId() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getInstallId", new String[]{}, "java.lang.String");
        return proxy.getInstallId();
    }
    @Override
    public  com.bytedance.ttgame.rocketapi.callback.ILibLoader getLibraryLoader() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getLibraryLoader", new String[]{}, "com.bytedance.ttgame.rocketapi.callback.ILibLoader");
        // The loader comes back exactly as the implementation returns it, including null if the
        // implementation has none.
        return proxy.getLibraryLoader();
    }
    @Override
    public  int getMemoryLevel() {
        // A primitive return is likewise reported by keyword, here int.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getMemoryLevel", new String[]{}, "int");
        return proxy.getMemoryLevel();
    }
    @Override
    public  String getPangoLinkChannel(android.content.Context context) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getPangoLinkChannel", new String[]{"android.content.Context"}, "java.lang.String");
        return proxy.getPangoLinkChannel(context);
    }
    @Override
    public  String getPlayerDeviceId() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getPlayerDeviceId", new String[]{}, "java.lang.String");
        return proxy.getPlayerDeviceId();
    }
    @Override
    public  java.util.concurrent.ScheduledExecutorService getScheduledExecutor() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getScheduledExecutor", new String[]{}, "java.util.concurrent.ScheduledExecutorService");
        // As with getExecutor, scheduling done on the returned service bypasses the monitor, since
        // only this getter call is reported.
        return proxy.getScheduledExecutor();
    }
    @Override
    public  com.bytedance.ttgame.core.SdkConfig getSdkConfig() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getSdkConfig", new String[]{}, "com.bytedance.ttgame.core.SdkConfig");
        // The configuration object is returned by reference from the implementation; this class
        // makes no copy.
        return proxy.getSdkConfig();
    }
    @Override
    public  String getUrl(String key) {
        // The key is forwarded unchanged, null included; the monitor sees only java.lang.String as
        // the parameter type, not which key was requested.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "getUrl", new String[]{"java.lang.String"}, "java.lang.String");
        return proxy.getUrl(key);
    }
    @Override
    public  boolean isDebug() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "isDebug", new String[]{}, "boolean");
        return proxy.isDebug();
    }
    @Override
    public  boolean isNewUser() {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "isNewUser", new String[]{}, "boolean");
        return proxy.isNewUser();
    }
    @Override
    public  void monitorCommonLog(String logType, org.json.JSONObject logData) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Both arguments reach the implementation as the same references the caller passed, so
        // later changes the caller makes to logData are visible to whatever the implementation
        // keeps.
        proxy.monitorCommonLog(logType, logData);
    }
    @Override
    public  void monitorEvent(String serviceName, org.json.JSONObject category, org.json.JSONObject metric, org.json.JSONObject extra) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        // Three JSONObject parameters produce three identical entries in the type array, so the
        // report records their count and order but not which argument is category, metric or
        // extra.
        proxy.monitorEvent(serviceName, category, metric, extra);
    }
    @Override
    public  void monitorStatusRate(String serviceName, int status, org.json.JSONObject extra) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "monitorStatusRate", new String[]{"java.lang.String", "int", "org.json.JSONObject"}, "void");
        // The status int travels only to the implementation; the report carries just the type
        // names of all three parameters.
        proxy.monitorStatusRate(serviceName, status, extra);
    }
    @Override
    public  void recordMiscLog(android.content.Context context, String type, org.json.JSONObject logData) {
        // The Context is reported as the first parameter type, matching the signature order; the
        // report does not say which Context instance was passed.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "recordMiscLog", new String[]{"android.content.Context", "java.lang.String", "org.json.JSONObject"}, "void");
        proxy.recordMiscLog(context, type, logData);
    }
    @Override
    public  void sendItfStatistics(String name, java.util.Map params) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendItfStatistics", new String[]{"java.lang.String", "java.util.Map"}, "void");
        // As with getChannelConfig, the parameter descriptor is the raw java.util.Map.
        proxy.sendItfStatistics(name, params);
    }
    @Override
    public  void sendLog(String eventName, org.json.JSONObject params) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // Reports the two-parameter form of sendLog; the overload below reports the same method
        // name, so the two are told apart in the report only by their parameter type arrays.
        proxy.sendLog(eventName, params);
    }
    @Override
    public  void sendLog(boolean flag, String eventName, org.json.JSONObject params) {
        // The leading boolean entry in the type array is what separates this overload from the
        // two-parameter sendLog in the report.
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "sendLog", new String[]{"boolean", "java.lang.String", "org.json.JSONObject"}, "void");
        proxy.sendLog(flag, eventName, params);
    }
    @Override
    public  void setLibraryLoader(com.bytedance.ttgame.rocketapi.callback.ILibLoader loader) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "setLibraryLoader", new String[]{"com.bytedance.ttgame.rocketapi.callback.ILibLoader"}, "void");
        // The loader is handed to the implementation without being stored here, so this proxy
        // keeps no state of its own besides the wrapped instance.
        proxy.setLibraryLoader(loader);
    }
    @Override
    public  void setPlayerDeviceId(String playerDeviceId) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.internal.ICoreInternalService", "com.bytedance.ttgame.core.coreservice.CoreInternalService", "setPlayerDeviceId", new String[]{"java.lang.String"}, "void");
        // The device id is forwarded only to the implementation; the report sent beforehand
        // contains just the name java.lang.String, never the id value.
        proxy.setPlayerDeviceId(playerDeviceId);
    }
}
