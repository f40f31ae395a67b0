/*
 * Reads the debug switches from one private preferences file, and each switch reads false when it
 * was never set.
 */
package com.bytedance.ttgame.channel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug switches the game sets (DebugFlagManager), kept in the prefs file
 * "shared_prefs_doraemon" so that they hold across launches.
 */
public class DebugSwitchInfo {

    public static final String SP_NAME = "shared_prefs_doraemon";
    public static final String BOE_FLAG = "boe_flag_open";
    public static final String SANDBOX_FLAG = "sandbox_flag_open";
    public static final String RN_DEBUG_FLAG = "rn_debug_flag_open";

    public static boolean isBoeFlagOpen(Context context) {
        return prefs(context).getBoolean(BOE_FLAG, false);
    }

    public static boolean isSandBoxFlagOpen(Context context) {
        return prefs(context).getBoolean(SANDBOX_FLAG, false);
    }

    public static boolean isRnDebugFlagOpen(Context context) {
        return prefs(context).getBoolean(RN_DEBUG_FLAG, false);
    }

    /**
     * DebugSdkUtils also uses this file, but it checks contains first, so an unset switch leaves
     * the config's own flag unchanged.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
