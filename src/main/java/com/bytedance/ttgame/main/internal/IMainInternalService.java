/*
 * Module service contract for the SDK's main helpers: alog at five levels, ids and environment,
 * executors, network state, an emulator check, runtime permissions, web view settings and an SSL
 * client, a Timber debug tree, and event logging and monitoring.
 */
package com.bytedance.ttgame.main.internal;

import android.app.Activity;
import android.content.Context;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.rocketapi.privacy.IPermissionReqListener;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebViewClient;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import org.json.JSONObject;
import timber.log.Timber;

public interface IMainInternalService extends IModuleApi {

    /** Levels of alog. */
    enum LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

    /**
     * LogLevel is also the type LogManager.log takes.
     */
    void alog(IMainInternalService.LogLevel level, String tag, String content);

    void appLogUpdateCustomHeaders();

    Context changeContextLocale(Context context);

    /**
     * Takes the same arguments Activity.onRequestPermissionsResult receives, so an activity can
     * forward them here after requestPermission.
     */
    void dispatchPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    IAgentWebSettings<?> generateWebSettings();

    boolean geoNameIdWhiteList();

    Context getAppContext();

    String getCDid(Context context);

    Map<String, Object> getChannelConfig();

    String getCurrentLanguage();

    /**
     * Same signature as NetStateManager.getCurrentNetState, whose codes are 0 none, 1 Wi-Fi, 2
     * mobile and 3 other.
     */
    int getCurrentNetState(Context context);

    String getDeviceId();

    String getDownloadSource();

    String getEnv();

    ExecutorService getExecutor(int type);

    String getInstallId();

    String getPangoLinkChannel(Context context);

    String getPlayerDeviceId();

    ScheduledExecutorService getScheduledExecutor();

    SdkConfig getSdkConfig();

    String getUrl(String urlId);

    boolean isDebug();

    /**
     * Same callback shape as EmulatorManager.isEmulator, whose result names the Build field that
     * matched.
     */
    void isEmulator(ICallback<EmulatorResult> callback);

    void monitorCommonLog(String logType, JSONObject logData);

    void monitorEvent(String serviceName, JSONObject categoryData, JSONObject metricData, JSONObject extraData);

    WebViewClient newSslWebViewClient();

    Timber.DebugTree newThreadAwareDebugTree();

    void requestPermission(Activity activity, String[] permissions, IPermissionReqListener listener);

    void sendItfStatistics(String cmd, Map<String, Object> map);

    void sendLog(String eventName, JSONObject params);

    void sendLog(boolean isInstant, String eventName, JSONObject params);

    void setDebug(boolean isDebug);

    void setPlayerDeviceId(String playerDeviceId);
}
