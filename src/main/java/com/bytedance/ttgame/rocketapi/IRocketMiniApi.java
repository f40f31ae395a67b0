/*
 * Declares a small SDK facade: the config set from a map and read back, initialisation after
 * attachBaseContext (optionally with the main process name) and with an init callback, the device
 * id, module lookup by IModuleApi class, a library loader, two enable switches, monitor events and
 * logs, and log upload.
 */
package com.bytedance.ttgame.rocketapi;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.main.internal.log.IGLogUploadCallback;
import com.bytedance.ttgame.rocketapi.callback.ILibLoader;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;

import org.json.JSONObject;

import java.util.Map;

/** The small SDK facade (RocketMiniChannel): config, init, device id, monitor and log upload. */
public interface IRocketMiniApi extends IModuleApi {
    void setSDKConfig(Map<String, Object> sdkConfigMap);
    SdkConfig getSDKConfig();
    void initAfterAttachBaseContext(Context context);
    void initAfterAttachBaseContext(Context context, String mainProcessName);
    void init(Context context, InitCallback initCallback);
    String getDeviceID();
    <T extends IModuleApi> T getComponent(Class<T> clazz);
    void setLibraryLoader(ILibLoader libLoader);
    void monitorEvent(String event, JSONObject commonParam, JSONObject category, JSONObject metric);
    void enableCronet(boolean enable);
    void enableCacheService(boolean enable);
    void monitorCommonLog(String eventName, JSONObject metric);
    /**
     * Uploads the logs between startTime and endTime for a scene and reports the outcome through
     * the callback.
     */
    void uploadLog(long startTime, long endTime, String scene, IGLogUploadCallback callback);
}
