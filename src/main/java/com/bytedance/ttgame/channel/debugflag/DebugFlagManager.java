/*
 * Each switch is a boolean in one private SharedPreferences file, written with apply. The debug
 * switch alone also updates the live SDK config, when one exists, and ModuleManager. The other
 * switches, and the BOE header, only change the stored values.
 */
package com.bytedance.ttgame.channel.debugflag;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.core.coredata.SdkCoreData;
import com.bytedance.ttgame.library.module_manager.ModuleManager;

/**
 * The debug switches the game sets, kept in "shared_prefs_doraemon" across launches. Debug takes
 * effect at once; BOE, sandbox and RN debug are read at the next start.
 */
public class DebugFlagManager {

    /**
     * Created eagerly and holds no fields; all state lives in the preferences file, so any context
     * of the app sees the same values.
     */
    private static final DebugFlagManager INSTANCE = new DebugFlagManager();

    public static DebugFlagManager get() {
        return INSTANCE;
    }

    /**
     * Opened by name on every call; Android returns the same cached SharedPreferences instance for
     * one name within a process.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("shared_prefs_doraemon", Context.MODE_PRIVATE);
    }

    public boolean isDebugOpen(Context context) {
        return prefs(context).getBoolean("debug_flag_open", false);
    }

    public void startDebug(Context context) {
        setDebug(context, true);
    }

    public void stopDebug(Context context) {
        setDebug(context, false);
    }

    private void setDebug(Context context, boolean debug) {
        // The pref is written first, so the value survives a restart even if a later step throws.
        // apply writes to disk in the background.
        prefs(context).edit().putBoolean("debug_flag_open", debug).apply();
        // With no config yet, only the stored flag and ModuleManager change.
        if (SdkCoreData.getInstance().config != null) {
            SdkCoreData.getInstance().config.mIsDebug = debug;
        }
        ModuleManager.INSTANCE.setDebug(debug);
    }

    public void startSandBox(Context context) {
        prefs(context).edit().putBoolean("sandbox_flag_open", true).apply();
    }

    public void stopSandBox(Context context) {
        prefs(context).edit().putBoolean("sandbox_flag_open", false).apply();
    }

    public void startRnDebug(Context context) {
        prefs(context).edit().putBoolean("rn_debug_flag_open", true).apply();
    }

    public void stopRnDebug(Context context) {
        prefs(context).edit().putBoolean("rn_debug_flag_open", false).apply();
    }

    /** The BOE switch and, when given, the header that picks the BOE lane. */
    public void setBoeflag(Context context, boolean isBoe, String boeHeader) {
        SharedPreferences.Editor editor = prefs(context).edit().putBoolean("boe_flag_open", isBoe);
        // A null or empty header leaves any stored boe_header as it was, so turning BOE off keeps
        // the old header.
        if (boeHeader != null && !boeHeader.isEmpty()) {
            editor.putString("boe_header", boeHeader);
        }
        // The switch and the header are written in a single apply, so they land together.
        editor.apply();
    }
}
