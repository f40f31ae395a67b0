package com.bytedance.ttgame.core.coredata;

import android.app.ActivityManager;
import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The SDK's core data for this run: the app context and the parsed configuration, given once the
 * config is read (init), plus the session value and switches the game sets.
 */
public class SdkCoreData {

    private static final SdkCoreData INSTANCE = new SdkCoreData();

    /** Null until init; init makes an empty config when parsing gave none. */
    public SdkConfig config;
    private Context appContext;
    private Map<String, Object> channelConfig = new HashMap<>();
    private final String sessionValue = UUID.randomUUID().toString();
    private boolean enableCacheService = true;
    private boolean enableCronet;

    public static SdkCoreData getInstance() {
        return INSTANCE;
    }

    public void init(Context context, SdkConfig sdkConfig, Map<String, Object> channelConfig) {
        appContext = context.getApplicationContext();
        config = sdkConfig != null ? sdkConfig : new SdkConfig();
        this.channelConfig = channelConfig != null ? channelConfig : new HashMap<>();
        ChannelConstants.read();
    }

    public SdkConfig getConfig() {
        return config;
    }

    public Context getAppContext() {
        return appContext;
    }

    /** The "channel" object of config.json; empty when it has none. */
    public Map<String, Object> getChannelConfig() {
        return channelConfig;
    }

    /** "boe" or "sandbox" for those test environments, else "online". */
    public String getEnv() {
        if (config != null && config.mIsBoe) {
            return "boe";
        }
        return config != null && config.mIsSandBox ? "sandbox" : "online";
    }

    /** The last memory trim level the system gave this process (ComponentCallbacks2.TRIM_MEMORY_*, 0 for none). */
    public int getMemoryLevel() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.lastTrimLevel;
    }

    /** The session id of this run. */
    public String getSessionValue() {
        return sessionValue;
    }

    public boolean isDebug() {
        return config != null && config.mIsDebug;
    }

    public boolean isEnableCacheService() {
        return enableCacheService;
    }

    public void setEnableCacheService(boolean enable) {
        enableCacheService = enable;
    }

    public void setEnableCronet(boolean enable) {
        enableCronet = enable;
    }
}
