/*
 * Implements the core internal service as a thin facade over SDK-wide singletons: SdkCoreData, the
 * tea agent from BaseAppLogContextHolder, MonitorManager, SchedulerService, LanguageManager,
 * ApplogUtils, AppLog and UrlRegistry. Every public method first reports its own signature to the
 * shared ModuleApiMonitor through onApiEnter and only then does its work, so each call is recorded
 * before any delegate can throw. The only state held here is the library loader and the player
 * device id. Both are plain, unsynchronized fields that are written by their setters and read back
 * unchanged by their getters.
 */
package com.bytedance.ttgame.core.coreservice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.applog.ApplogUtils;
import com.bytedance.ttgame.core.applog.BaseAppLogContextHolder;
import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.core.monitor.MonitorManager;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.event.IEventService;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.language.LanguageManager;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.ss.android.common.applog.AppLog;
import com.ss.android.deviceregister.core.e;

import gsdk.impl.core.DEFAULT.UrlRegistry;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class CoreInternalService implements ICoreInternalService {

    /**
     * Shared by every method below as the sink for API-entry records; it is final, so all calls on
     * one instance report to the same monitor.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Holds the value most recently passed to setLibraryLoader; getLibraryLoader returns null
     * until that setter has run.
     */
    private ILibLoader mLibLoader = null;
    /**
     * Starts as an empty string, so getPlayerDeviceId returns "" before any setter call;
     * setPlayerDeviceId stores whatever it receives, including null.
     */
    private String playerDeviceId = "";

    /**
     * The constant block repeated in each method describes the call for the monitor: an owner tag,
     * the interface name, this class name, the method name, the parameter type names in order and
     * the return type name. They are literals, so renaming a method or changing its parameters
     * means editing them by hand to keep the monitor records accurate.
     */
    @Override
    public Context getAppContext() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getAppContext";
        final String paramTypes[] = {};
        final String retType = "android.content.Context";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        // The context comes from the SdkCoreData singleton, so whatever that holder currently
        // stores is returned; nothing is cached in this instance.
        return SdkCoreData.getInstance().getAppContext();
    }

    /**
     * Returns the server-side device id reported by the tea agent held in BaseAppLogContextHolder;
     * the value is passed through without a null or empty check.
     */
    @Override
    public String getDeviceId() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getDeviceId";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getServerDeviceId();
    }

    /**
     * Reads the install id from the same tea agent as getDeviceId and returns it unchanged.
     */
    @Override
    public String getInstallId() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getInstallId";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().getInstallId();
    }

    /**
     * Passes the open UDID from the tea agent straight through to the caller.
     */
    @Override
    public String getAppLogOpenUdid() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getAppLogOpenUdid";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return BaseAppLogContextHolder.getInstance().fetchTeaAgent().fetchAppLogOpenUdid();
    }

    /**
     * Unlike the other id getters, this one normalizes a missing value, so callers can compare or
     * concatenate the result without a null check.
     */
    @Override
    public String getPangoLinkChannel(Context context) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getPangoLinkChannel";
        final String paramTypes[] = {"android.content.Context"};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        String openinstallChannel =  BaseAppLogContextHolder.getInstance().fetchTeaAgent().getPangoLinkChannel(context);
        // A null channel from the tea agent becomes ""; any non-null value, even an empty one, is
        // returned as it is.
        return openinstallChannel == null ? "" : openinstallChannel;
    }

    /**
     * Picks between the two ids in the SDK config.
     */
    @Override
    public String getGameId() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getGameId";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        SdkConfig config = SdkCoreData.getInstance().getConfig();
        // gameid may be different with applogid
        String gameId = config.gameId;
        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to appId. For
        // example, gameId "" with appId "1234" returns "1234", while gameId "99" returns "99"
        // whatever appId holds.
        return TextUtils.isEmpty(gameId) ? config.appId : gameId;
    }

    /**
     * Returns the live config object from SdkCoreData; getGameId reads the same object, so changes
     * made to the returned instance are visible there as well.
     */
    @Override
    public SdkConfig getSdkConfig() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getSdkConfig";
        final String paramTypes[] = {};
        final String retType = "com.bytedance.ttgame.core.SdkConfig";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);
        return SdkCoreData.getInstance().getConfig();
    }

    /**
     * Delegates to SdkCoreData for the channel configuration map and returns what it gets with no
     * copying or filtering.
     */
    @Override
    public Map<String, Object> getChannelConfig() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getChannelConfig";
        final String paramTypes[] = {};
        final String retType = "java.util.Map";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);
        return SdkCoreData.getInstance().getChannelConfig();
    }

    /**
     * The session value is read from SdkCoreData on each call, so it reflects the current session
     * rather than one captured when this service was created.
     */
    @Override
    public String getApplogSession() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getApplogSession";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return SdkCoreData.getInstance().getSessionValue();
    }

    /**
     * Convenience overload that always reports with now set to true.
     */
    @Override
    public void sendLog(String eventName, JSONObject jsonParam) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "sendLog";
        final String paramTypes[] = {"java.lang.String", "org.json.JSONObject"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);
        // Routing through the three-argument overload means one call produces two monitor records,
        // one for each overload, before the event is dispatched.
        sendLog(true, eventName, jsonParam);
    }

    /**
     * Dispatches an event through whatever IEventService the ModuleManager has registered at the
     * time of the call.
     */
    @Override
    public void sendLog(boolean now, String eventName, JSONObject jsonParam) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "sendLog";
        final String paramTypes[] = {"boolean", "java.lang.String", "org.json.JSONObject"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        // The lookup runs on every call rather than once, so an event service registered after
        // this object was built is still used.
        IEventService eventService = ModuleManager.INSTANCE.getService(IEventService.class);
        // When no event service is registered the event is dropped without any error or return
        // value to tell the caller.
        if (null != eventService) {
            eventService.onEvent(now, eventName, jsonParam);
        }
    }

    /**
     * Returns the environment string held by SdkCoreData, unchanged.
     */
    @Override
    public String getEnv() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getEnv";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return SdkCoreData.getInstance().getEnv();
    }

    /**
     * The key-to-URL lookup is handled entirely by UrlRegistry; its result, including any
     * missing-key result, goes back to the caller unchanged.
     */
    @Override
    public String getUrl(String urlKey) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getUrl";
        final String paramTypes[] = {"java.lang.String"};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return UrlRegistry.getUrl(urlKey);
    }

    /**
     * Returns the memory level reported by SdkCoreData; the meaning of each integer level is
     * defined there, not here.
     */
    @Override
    public int getMemoryLevel() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getMemoryLevel";
        final String paramTypes[] = {};
        final String retType = "int";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return SdkCoreData.getInstance().getMemoryLevel();
    }

    /**
     * Reports the debug flag from SdkCoreData rather than from the SdkConfig returned by
     * getSdkConfig.
     */
    @Override
    public boolean isDebug() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "isDebug";
        final String paramTypes[] = {};
        final String retType = "boolean";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return SdkCoreData.getInstance().isDebug();
    }

    /**
     * Forwards the log type and payload to the MonitorManager singleton with no validation or
     * copying of the JSON.
     */
    @Override
    public void monitorCommonLog(String type, JSONObject jsonParam) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "monitorCommonLog";
        final String paramTypes[] = {"java.lang.String", "org.json.JSONObject"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        MonitorManager.INSTANCE.monitorCommonLog(type, jsonParam);
    }

    /**
     * Passes the type and the three JSON parts to MonitorManager in the same order they were
     * received; swapping two arguments here would mislabel the logged data.
     */
    @Override
    public void monitorEvent(String type, JSONObject logTypeJson, JSONObject categoryJson, JSONObject metricJson) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "monitorEvent";
        final String paramTypes[] = {"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        MonitorManager.INSTANCE.monitorEvent(type, logTypeJson, categoryJson, metricJson);
    }

    /**
     * Forwards the service name, status code and extra JSON to MonitorManager.monitorStatusRate
     * unchanged.
     */
    @Override
    public void monitorStatusRate(String serviceName, int status, JSONObject jsonParam) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "monitorStatusRate";
        final String paramTypes[] = {"java.lang.String", "int", "org.json.JSONObject"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        MonitorManager.INSTANCE.monitorStatusRate(serviceName, status, jsonParam);
    }

    /**
     * Triggers ApplogUtils to rebuild its custom headers; pair it with getAppLogCustomHeaders when
     * the caller needs the refreshed values.
     */
    @Override
    public void appLogUpdateCustomHeaders() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "appLogUpdateCustomHeaders";
        final String paramTypes[] = {};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        ApplogUtils.updateCustomHeaders();
    }

    /**
     * Returns the custom header bundle ApplogUtils currently holds, so call
     * appLogUpdateCustomHeaders first if the headers may have changed.
     */
    @Override
    public Bundle getAppLogCustomHeaders() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getAppLogCustomHeaders";
        final String paramTypes[] = {};
        final String retType = "android.os.Bundle";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return ApplogUtils.getCustomHeaders();
    }

    /**
     * The priority is handed to SchedulerService as it is; which executor a given value maps to,
     * and how out-of-range values are handled, is decided there.
     */
    @Override
    public ExecutorService getExecutor(int priority) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getExecutor";
        final String paramTypes[] = {"int"};
        final String retType = "java.util.concurrent.ExecutorService";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return SchedulerService.getInstance().getExecutor(priority);
    }

    /**
     * Returns the scheduled executor shared through the SchedulerService singleton rather than
     * creating a new one per call.
     */
    @Override
    public ScheduledExecutorService getScheduledExecutor() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getScheduledExecutor";
        final String paramTypes[] = {};
        final String retType = "java.util.concurrent.ScheduledExecutorService";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return SchedulerService.getInstance().getScheduledExecutor();
    }

    /**
     * Writes straight to the static AppLog.recordMiscLog with the caller's context, tag and JSON.
     */
    @Override
    public void recordMiscLog(Context context, String tag, JSONObject config) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "recordMiscLog";
        final String paramTypes[] = {"android.content.Context", "java.lang.String", "org.json.JSONObject"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        AppLog.recordMiscLog(context, tag, config);
    }

    /**
     * Reads the current language from the static LanguageManager, so all users of this service see
     * the same value.
     */
    @Override
    public String getCurrentLanguage() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getCurrentLanguage";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return LanguageManager.getCurrentLanguage();
    }

    /**
     * The returned context is whatever LanguageManager.changeContextLocale produces; callers
     * should use that return value rather than assume the argument was modified in place.
     */
    @Override
    public Context changeContextLocale(Context context) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "changeContextLocale";
        final String paramTypes[] = {"android.content.Context"};
        final String retType = "android.content.Context";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return LanguageManager.changeContextLocale(context);
    }

    /**
     * Replaces any earlier loader; passing null clears it, and getLibraryLoader will then return
     * null.
     */
    @Override
    public void setLibraryLoader(ILibLoader loader) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "setLibraryLoader";
        final String paramTypes[] = {"com.bytedance.ttgame.rocketapi.callback.ILibLoader"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        mLibLoader = loader;
    }

    /**
     * Returns the stored loader reference as it is, which is null if setLibraryLoader was never
     * called or was last called with null.
     */
    @Override
    public ILibLoader getLibraryLoader() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getLibraryLoader";
        final String paramTypes[] = {};
        final String retType = "com.bytedance.ttgame.rocketapi.callback.ILibLoader";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return mLibLoader;
    }

    /**
     * Stores the id on this instance only, so another CoreInternalService object will not see it.
     */
    @Override
    public void setPlayerDeviceId(String deviceId) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "setPlayerDeviceId";
        final String paramTypes[] = {"java.lang.String"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        // There is no synchronization, so a read on another thread has no guaranteed ordering with
        // this write.
        playerDeviceId = deviceId;
    }

    /**
     * Returns the stored id, which is "" until setPlayerDeviceId runs, as set by the field
     * initializer.
     */
    @Override
    public String getPlayerDeviceId() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "getPlayerDeviceId";
        final String paramTypes[] = {};
        final String retType = "java.lang.String";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return playerDeviceId;
    }

    /**
     * The answer comes from a static call on e and is returned unchanged.
     */
    @Override
    public boolean isNewUser() {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "isNewUser";
        final String paramTypes[] = {};
        final String retType = "boolean";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);

        return e.isNewUser();
    }

    /**
     * The monitor record made below is the only action this method takes; funcName and extra are
     * not read.
     */
    @Override
    public void sendItfStatistics(String funcName, Map<String, Object> extra) {
        final String owner = "core:impl:DEFAULT";
        final String service = "com.bytedance.ttgame.main.internal.ICoreInternalService";
        final String impl = "com.bytedance.ttgame.core.coreservice.CoreInternalService";
        final String methodName = "sendItfStatistics";
        final String paramTypes[] = {"java.lang.String", "java.util.Map"};
        final String retType = "void";
        moduleApiMonitor.onApiEnter(owner, service, impl, methodName, paramTypes, retType);
    }
}
