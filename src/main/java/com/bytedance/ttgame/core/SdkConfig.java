package com.bytedance.ttgame.core;

import org.json.JSONObject;

/**
 * The "app" object of assets config.json, filled by Gson under the field names below (and by
 * Rocket.setSDKConfig overrides under the same keys).
 */
public class SdkConfig {

    public String appId;
    public String gameId;
    public String fakeAppId;
    public String gpmId;
    public String appName;
    public String packageName;
    public String channel;
    public String payChannel;
    public String updateChannel;
    public String downloadSource;
    public String mainActivityName;
    public String screenOrientation;
    public int serverRegion;
    public boolean mIsDebug;
    public boolean mIsBoe;
    public boolean mIsSandBox;
    public boolean openLaunchTrace;
    public boolean gsdkInitOptimization;
    public boolean deviceRegisterOptimization;
    public boolean isNeedVisitor;
    public boolean account_use_privatization_host;
    public boolean gsdk_request_cloud_no_db_default;
    /** Null when the key is absent: readers then take true. */
    public Boolean db_data_need_migrated;
    private String channelOp;
    private String payChannelOp;

    /** The whole "app" object, for keys read by name; set by ConfigParserCommon after Gson. */
    public transient JSONObject rawConfig;

    public String getChannelOp() {
        return channelOp;
    }

    public String getPayChannelOp() {
        return payChannelOp;
    }
}
