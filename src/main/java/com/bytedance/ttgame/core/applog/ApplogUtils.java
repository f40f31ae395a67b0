package com.bytedance.ttgame.core.applog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.ss.android.common.applog.AppLog;

/** The app log's channel and the custom headers (SDK version and the player's session) its events carry. */
public class ApplogUtils {

    /** The config's channel, "" when it has none. */
    public static String getChannel(Context context, SdkConfig config) {
        return config == null || TextUtils.isEmpty(config.channel) ? "" : config.channel;
    }

    /** Takes the current session state into the headers of the events sent from now on. */
    public static void updateCustomHeaders() {
        Bundle headers = new Bundle();
        IGameSdkConfigService state = ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
        if (state != null) {
            headers.putString("sdk_version", state.getSdkVersion());
            headers.putString("login_id", state.getLoginId());
            headers.putLong("user_id", state.getsUserId());
            headers.putString("role_id", state.getRoleId());
            headers.putString("server_id", state.getServerId());
            headers.putString("gm_patch_version", state.getGMPatchVersion());
        }
        AppLog.setCustomHeader(headers);
    }

    public static Bundle getCustomHeaders() {
        return AppLog.getCustomHeader();
    }
}
