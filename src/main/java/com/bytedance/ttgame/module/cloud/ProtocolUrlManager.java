package com.bytedance.ttgame.module.cloud;

import android.content.Context;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;

import org.json.JSONObject;

/** The terms and privacy URLs the app is built with (SDK config), used until the server names its own. */
public class ProtocolUrlManager {

    private static String configured(String key) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        JSONObject raw = main == null || main.getSdkConfig() == null ? null : main.getSdkConfig().rawConfig;
        return raw == null ? "" : raw.optString(key);
    }

    public static String userProtocolUrl(Context context) {
        return configured("user_protocol_url");
    }

    public static String privacyProtocolUrl(Context context) {
        return configured("privacy_protocol_url");
    }
}
