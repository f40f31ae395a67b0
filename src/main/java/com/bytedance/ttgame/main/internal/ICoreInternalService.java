/*
 * Module service contract for the core's shared data and helpers: device, install and player ids,
 * app log headers and session, channel config, language and locale, executors, URLs by key, a
 * library loader, and JSON logging and monitoring. Most of its methods have the same signatures in
 * IMainInternalService; among others it adds the game id, memory level, new-user check and
 * status-rate monitoring.
 */
package com.bytedance.ttgame.main.internal;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface ICoreInternalService extends IModuleApi {

    void appLogUpdateCustomHeaders();

    android.content.Context changeContextLocale(android.content.Context context);

    android.content.Context getAppContext();

    android.os.Bundle getAppLogCustomHeaders();

    String getAppLogOpenUdid();

    String getApplogSession();

    java.util.Map<String, Object> getChannelConfig();

    String getCurrentLanguage();

    String getDeviceId();

    String getEnv();

    java.util.concurrent.ExecutorService getExecutor(int type);

    String getGameId();

    String getInstallId();

    com.bytedance.ttgame.rocketapi.callback.ILibLoader getLibraryLoader();

    int getMemoryLevel();

    String getPangoLinkChannel(android.content.Context context);

    String getPlayerDeviceId();

    java.util.concurrent.ScheduledExecutorService getScheduledExecutor();

    com.bytedance.ttgame.core.SdkConfig getSdkConfig();

    String getUrl(String key);

    boolean isDebug();

    boolean isNewUser();

    void monitorCommonLog(String logType, org.json.JSONObject logData);

    void monitorEvent(String serviceName, org.json.JSONObject category, org.json.JSONObject metric, org.json.JSONObject extra);

    void monitorStatusRate(String serviceName, int status, org.json.JSONObject extra);

    void recordMiscLog(android.content.Context context, String type, org.json.JSONObject logData);

    void sendItfStatistics(String name, java.util.Map<String, Object> params);

    void sendLog(String eventName, org.json.JSONObject params);

    /**
     * Differs from the two-argument sendLog only by the leading flag, which IMainInternalService
     * names isInstant.
     */
    void sendLog(boolean flag, String eventName, org.json.JSONObject params);

    void setLibraryLoader(com.bytedance.ttgame.rocketapi.callback.ILibLoader loader);

    /**
     * Pairs with getPlayerDeviceId, as setLibraryLoader pairs with getLibraryLoader.
     */
    void setPlayerDeviceId(String playerDeviceId);
}
