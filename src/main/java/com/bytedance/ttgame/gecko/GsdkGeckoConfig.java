package com.bytedance.ttgame.gecko;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.coredata.SdkCoreData;

import gsdk.impl.core.DEFAULT.UrlRegistry;

import java.io.File;

/** Where the web-offline packages lie and where they come from: the URL config's "gecko_host" and the app config's "gecko_access_key". */
public class GsdkGeckoConfig {

    public static String offlineRootDir(Context context) {
        return new File(context.getFilesDir(), "gsdk_gecko_offline").getAbsolutePath();
    }

    public static String host() {
        return UrlRegistry.getUrl("gecko_host");
    }

    public static String getGeckoAdAccessKey() {
        SdkConfig config = SdkCoreData.getInstance().config;
        return config == null || config.rawConfig == null ? "" : config.rawConfig.optString("gecko_access_key");
    }
}
