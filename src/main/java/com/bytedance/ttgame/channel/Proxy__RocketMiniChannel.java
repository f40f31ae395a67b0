/*
 * Each method first calls enter with its own name, its parameter types as class-name strings and
 * its return type name, then calls the same method on the held RocketMiniChannel with the same
 * arguments and returns its result unchanged. The parameter-type array is the only thing that
 * tells the two initAfterAttachBaseContext overloads apart in the monitor's record. Reporting
 * always comes before forwarding, so the monitor hears of a call even when the forwarded call
 * throws. Calls made through the object getProxy returns skip enter, so the monitor never sees
 * them.
 */
package com.bytedance.ttgame.channel;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.rocketapi.IRocketMiniApi;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;

import java.util.Map;

import org.json.JSONObject;

// Proxy for the module impl RocketMiniChannel: each call is reported to the module API monitor,
// then forwarded to the one RocketMiniChannel this proxy holds.
public class Proxy__RocketMiniChannel implements IRocketMiniApi {
    /**
     * Created once with the proxy, so every call on one proxy reaches the same RocketMiniChannel;
     * it also supplies the moduleApiMonitor that enter reports to.
     */
    private RocketMiniChannel proxy = new RocketMiniChannel();

    /**
     * Returns the inner object itself, so calls made on it go straight to RocketMiniChannel
     * without a monitor report.
     */
    public IRocketMiniApi getProxy() {
        return proxy;
    }

    /**
     * The three fixed strings name the module, the interface and the implementation for every
     * call. moduleApiMonitor is read from the held object on each call, not cached here.
     */
    private void enter(String method, String[] params, String ret) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketMiniApi", "com.bytedance.ttgame.channel.RocketMiniChannel", method, params, ret);
    }

    @Override
    public void setSDKConfig(Map<String, Object> sdkConfigMap) {
        // Reported before the call is forwarded, so the monitor records it even if setSDKConfig
        // then throws.
        enter("setSDKConfig", new String[]{"java.util.Map"}, "void");
        proxy.setSDKConfig(sdkConfigMap);
    }

    @Override
    public SdkConfig getSDKConfig() {
        enter("getSDKConfig", new String[]{}, "com.bytedance.ttgame.core.SdkConfig");
        return proxy.getSDKConfig();
    }

    @Override
    public void initAfterAttachBaseContext(Context context) {
        enter("initAfterAttachBaseContext", new String[]{"android.content.Context"}, "void");
        proxy.initAfterAttachBaseContext(context);
    }

    @Override
    public void initAfterAttachBaseContext(Context context, String mainProcessName) {
        // The two-entry params array is what separates this overload from the one-argument one in
        // the monitor's record.
        enter("initAfterAttachBaseContext", new String[]{"android.content.Context", "java.lang.String"}, "void");
        proxy.initAfterAttachBaseContext(context, mainProcessName);
    }

    @Override
    public void init(Context context, InitCallback initCallback) {
        enter("init", new String[]{"android.content.Context", "com.bytedance.ttgame.rocketapi.callback.InitCallback"}, "void");
        proxy.init(context, initCallback);
    }

    @Override
    public String getDeviceID() {
        enter("getDeviceID", new String[]{}, "java.lang.String");
        return proxy.getDeviceID();
    }

    @Override
    public <T extends IModuleApi> T getComponent(Class<T> clazz) {
        // Because T is erased, ret names the bound IModuleApi, not the class that was asked for.
        enter("getComponent", new String[]{"java.lang.Class"}, "com.bytedance.ttgame.framework.module.spi.IModuleApi");
        return proxy.getComponent(clazz);
    }

    @Override
    public void setLibraryLoader(ILibLoader libLoader) {
        enter("setLibraryLoader", new String[]{"com.bytedance.ttgame.rocketapi.callback.ILibLoader"}, "void");
        proxy.setLibraryLoader(libLoader);
    }

    @Override
    public void monitorEvent(String event, JSONObject commonParam, JSONObject category, JSONObject metric) {
        enter("monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        proxy.monitorEvent(event, commonParam, category, metric);
    }

    @Override
    public void enableCronet(boolean enable) {
        // Primitive parameters are reported by their keyword names, here "boolean".
        enter("enableCronet", new String[]{"boolean"}, "void");
        proxy.enableCronet(enable);
    }

    @Override
    public void enableCacheService(boolean enable) {
        enter("enableCacheService", new String[]{"boolean"}, "void");
        proxy.enableCacheService(enable);
    }

    @Override
    public void monitorCommonLog(String eventName, JSONObject metric) {
        enter("monitorCommonLog", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        proxy.monitorCommonLog(eventName, metric);
    }

    @Override
    public void uploadLog(long startTime, long endTime, String scene, IGLogUploadCallback callback) {
        // The two longs are reported as "long", the primitive keyword, not as java.lang.Long.
        enter("uploadLog", new String[]{"long", "long", "java.lang.String", "com.bytedance.ttgame.main.internal.log.IGLogUploadCallback"}, "void");
        proxy.uploadLog(startTime, endTime, scene, callback);
    }
}
