package com.bytedance.ttgame.channel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.core.SdkConfig;

/** Applies the saved debug switches over the config read from config.json. */
public class DebugSdkUtils {

    /** A BOE or sandbox switch the game has set wins over the config's own flag. */
    public static void setEnvironment(SdkConfig config, Context context) {
        if (config == null || context == null) return;
        SharedPreferences prefs = DebugSwitchInfo.prefs(context);
        if (prefs.contains(DebugSwitchInfo.BOE_FLAG)) config.mIsBoe = prefs.getBoolean(DebugSwitchInfo.BOE_FLAG, false);
        if (prefs.contains(DebugSwitchInfo.SANDBOX_FLAG)) config.mIsSandBox = prefs.getBoolean(DebugSwitchInfo.SANDBOX_FLAG, false);
    }
}
