/*
 * Wraps a MainInternalService so that every IMainInternalService call is first announced to the
 * wrapped service's moduleApiMonitor and then forwarded unchanged to the same method on that
 * service. Each forwarding method passes the monitor, in this order, a fixed module key, the
 * interface and implementation class names, the method name, an array of parameter type names and
 * the return type name. The only state held here is the single wrapped instance, and every method
 * shares it. Because the monitor call runs first, an exception it throws prevents the delegation,
 * while one thrown by the implementation surfaces after the entry was already reported.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Forwarding is one-to-one: each method returns exactly what the wrapped implementation returns.
 * This class adds no caching, no argument checks and no exception handling.
 */
public class Proxy__MainInternalService implements IMainInternalService {
    /**
     * Created when the proxy is constructed, so each proxy owns its own implementation instance.
     * The field is private and assigned only here, so every forwarding method works on the same
     * object.
     */
    private MainInternalService proxy = new MainInternalService();

    /**
     * Returns the wrapped MainInternalService itself, not this wrapper. Calls made through the
     * returned reference reach the implementation directly and are never passed to
     * moduleApiMonitor.
     */
    public IMainInternalService getProxy() {
        return this.proxy;
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void alog(IMainInternalService.LogLevel level, String tag, String content) {
        // The LogLevel type is written as a literal binary name with '$'. Calling
        // getCanonicalName() on the nested class would give a dotted name instead, so the two
        // spellings hand different strings to the monitor.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "alog", new String[]{"com.bytedance.ttgame.main.internal.IMainInternalService$LogLevel", String.class.getCanonicalName(), String.class.getCanonicalName()}, "void");
        this.proxy.alog(level, tag, content);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void appLogUpdateCustomHeaders() {
        // A method without parameters is reported with an empty array rather than null. A void
        // return is reported as the literal "void".
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "appLogUpdateCustomHeaders", new String[0], "void");
        this.proxy.appLogUpdateCustomHeaders();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public Context changeContextLocale(Context context) {
        // The Context argument is passed through untouched, and the localized Context comes only
        // from the implementation.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "changeContextLocale", new String[]{Context.class.getCanonicalName()}, Context.class.getCanonicalName());
        return this.proxy.changeContextLocale(context);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Integer.TYPE.getCanonicalName() yields "int", the same as the literal used elsewhere.
        // The two array parameters are reported as "java.lang.String[]" and "int[]", and all four
        // arguments are forwarded as given.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "dispatchPermissionResult", new String[]{Activity.class.getCanonicalName(), Integer.TYPE.getCanonicalName(), String[].class.getCanonicalName(), int[].class.getCanonicalName()}, "void");
        this.proxy.dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public IAgentWebSettings generateWebSettings() {
        // Each call returns whatever settings object the implementation produces; whether it is
        // new or shared is decided there.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "generateWebSettings", new String[0], IAgentWebSettings.class.getCanonicalName());
        return this.proxy.generateWebSettings();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public boolean geoNameIdWhiteList() {
        // Primitive return types are given to the monitor as plain keywords, here "boolean".
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "geoNameIdWhiteList", new String[0], "boolean");
        return this.proxy.geoNameIdWhiteList();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public Context getAppContext() {
        // The monitor is called on every lookup, so each call to this getter produces its own
        // entry.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getAppContext", new String[0], Context.class.getCanonicalName());
        return this.proxy.getAppContext();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getCDid(Context context) {
        // Reports one parameter, "android.content.Context", before forwarding the Context
        // unchanged.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getCDid", new String[]{Context.class.getCanonicalName()}, String.class.getCanonicalName());
        return this.proxy.getCDid(context);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public Map getChannelConfig() {
        // The raw Map type is reported as "java.util.Map". A Class name carries no generic
        // arguments, so none appear.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getChannelConfig", new String[0], Map.class.getCanonicalName());
        return this.proxy.getChannelConfig();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getCurrentLanguage() {
        // Takes no parameters, and the language string comes entirely from the implementation.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getCurrentLanguage", new String[0], String.class.getCanonicalName());
        return this.proxy.getCurrentLanguage();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public int getCurrentNetState(Context context) {
        // The int result is returned without translation, so its values follow the
        // implementation's meaning.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getCurrentNetState", new String[]{Context.class.getCanonicalName()}, "int");
        return this.proxy.getCurrentNetState(context);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getDeviceId() {
        // Like the other identifier getters here, the value is neither cached nor checked in this
        // wrapper. A null or empty result passes straight to the caller.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getDeviceId", new String[0], String.class.getCanonicalName());
        return this.proxy.getDeviceId();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getDownloadSource() {
        // Reported with an empty parameter array and "java.lang.String" as the return type.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getDownloadSource", new String[0], String.class.getCanonicalName());
        return this.proxy.getDownloadSource();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getEnv() {
        // Forwarded as is; the environment string is chosen by the implementation.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getEnv", new String[0], String.class.getCanonicalName());
        return this.proxy.getEnv();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public ExecutorService getExecutor(int type) {
        // The selector is reported as "int" and forwarded unchanged. Which executor each value
        // selects, and what happens for an unknown value, is decided by the implementation.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getExecutor", new String[]{"int"}, ExecutorService.class.getCanonicalName());
        return this.proxy.getExecutor(type);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getInstallId() {
        // Same forwarding pattern as getDeviceId, with nothing retained between calls.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getInstallId", new String[0], String.class.getCanonicalName());
        return this.proxy.getInstallId();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getPangoLinkChannel(Context context) {
        // Reports a single Context parameter; the channel string comes back from the
        // implementation as returned.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getPangoLinkChannel", new String[]{Context.class.getCanonicalName()}, String.class.getCanonicalName());
        return this.proxy.getPangoLinkChannel(context);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getPlayerDeviceId() {
        // Reads from the same wrapped instance that setPlayerDeviceId writes through, so both
        // calls go to one implementation object.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getPlayerDeviceId", new String[0], String.class.getCanonicalName());
        return this.proxy.getPlayerDeviceId();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public ScheduledExecutorService getScheduledExecutor() {
        // Unlike getExecutor, this method takes no selector, so its parameter array is empty.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getScheduledExecutor", new String[0], ScheduledExecutorService.class.getCanonicalName());
        return this.proxy.getScheduledExecutor();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public SdkConfig getSdkConfig() {
        // Returns the implementation's SdkConfig reference directly, with no copy made in this
        // wrapper.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getSdkConfig", new String[0], SdkConfig.class.getCanonicalName());
        return this.proxy.getSdkConfig();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public String getUrl(String urlId) {
        // urlId is forwarded as given, so an unknown or null id is handled entirely by the
        // implementation.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "getUrl", new String[]{String.class.getCanonicalName()}, String.class.getCanonicalName());
        return this.proxy.getUrl(urlId);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public boolean isDebug() {
        // isDebug and setDebug both go to the same wrapped instance, so any flag the
        // implementation keeps is shared between them.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "isDebug", new String[0], "boolean");
        return this.proxy.isDebug();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void isEmulator(ICallback callback) {
        // The result reaches the caller only through the callback, because this method returns
        // nothing. It adds no timing guarantee of its own.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "isEmulator", new String[]{ICallback.class.getCanonicalName()}, "void");
        this.proxy.isEmulator(callback);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void monitorCommonLog(String logType, JSONObject logData) {
        // Reports two parameters, "java.lang.String" and "org.json.JSONObject", and forwards the
        // log data as given.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "monitorCommonLog", new String[]{String.class.getCanonicalName(), JSONObject.class.getCanonicalName()}, "void");
        this.proxy.monitorCommonLog(logType, logData);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void monitorEvent(String serviceName, JSONObject categoryData, JSONObject metricData, JSONObject extraData) {
        // The three JSONObject parameters each appear as "org.json.JSONObject", so the array
        // length of four is what records the arity for the monitor.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "monitorEvent", new String[]{String.class.getCanonicalName(), JSONObject.class.getCanonicalName(), JSONObject.class.getCanonicalName(), JSONObject.class.getCanonicalName()}, "void");
        this.proxy.monitorEvent(serviceName, categoryData, metricData, extraData);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public WebViewClient newSslWebViewClient() {
        // Returns whatever WebViewClient the implementation creates; this wrapper does not
        // configure it further.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "newSslWebViewClient", new String[0], WebViewClient.class.getCanonicalName());
        return this.proxy.newSslWebViewClient();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public Timber.DebugTree newThreadAwareDebugTree() {
        // Like LogLevel in alog, DebugTree is reported by a literal binary name with '$' rather
        // than by getCanonicalName().
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "newThreadAwareDebugTree", new String[0], "timber.log.Timber$DebugTree");
        return this.proxy.newThreadAwareDebugTree();
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener) {
        // Forwards all three arguments unchanged to the same wrapped instance that
        // dispatchPermissionResult reaches.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "requestPermission", new String[]{Activity.class.getCanonicalName(), String[].class.getCanonicalName(), IPermissionReqListener.class.getCanonicalName()}, "void");
        this.proxy.requestPermission(activity, permissions, listener);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void sendItfStatistics(String cmd, Map map) {
        // The raw Map is reported as "java.util.Map", and both the command and the map are
        // forwarded as given.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "sendItfStatistics", new String[]{String.class.getCanonicalName(), Map.class.getCanonicalName()}, "void");
        this.proxy.sendItfStatistics(cmd, map);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void sendLog(String eventName, JSONObject params) {
        // The two sendLog overloads report the same method name. Only the parameter-type array
        // tells them apart for the monitor: two entries here, and three with a leading "boolean"
        // in the other.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "sendLog", new String[]{String.class.getCanonicalName(), JSONObject.class.getCanonicalName()}, "void");
        this.proxy.sendLog(eventName, params);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void sendLog(boolean isInstant, String eventName, JSONObject params) {
        // The isInstant flag is reported as "boolean" and forwarded first, in the same position it
        // has in this method's signature.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "sendLog", new String[]{"boolean", String.class.getCanonicalName(), JSONObject.class.getCanonicalName()}, "void");
        this.proxy.sendLog(isInstant, eventName, params);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void setDebug(boolean isDebug) {
        // The flag is handed to the implementation and is not stored in this wrapper.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "setDebug", new String[]{"boolean"}, "void");
        this.proxy.setDebug(isDebug);
    }

    @Override // com.bytedance.ttgame.main.internal.IMainInternalService
    public void setPlayerDeviceId(String playerDeviceId) {
        // The id is stored only through the implementation, so a later getPlayerDeviceId on this
        // proxy reads from the same wrapped instance.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", IMainInternalService.class.getCanonicalName(), MainInternalService.class.getCanonicalName(), "setPlayerDeviceId", new String[]{String.class.getCanonicalName()}, "void");
        this.proxy.setPlayerDeviceId(playerDeviceId);
    }
}
