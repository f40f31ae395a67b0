package com.bytedance.ttgame.module.apimonitor;

import android.util.Log;

import com.bytedance.ttgame.library.module_manager.ModuleManager;

import java.util.Arrays;

/**
 * Records calls into a module's public API. Each service holds one; its proxy reports the call
 * first ({@link #onProxyApiEnter}), then the implementation ({@link #onApiEnter}). In debug mode
 * each call is logged with its signature.
 */
public class ModuleApiMonitor {

    private static final String TAG = "ModuleApiMonitor";

    public void onApiEnter(String module, String iface, String impl, String method, String[] paramTypes, String returnType) {
        log("api", module, impl, method, paramTypes, returnType);
    }

    public void onProxyApiEnter(String module, String iface, String impl, String method, String[] paramTypes, String returnType) {
        log("proxy", module, iface, method, paramTypes, returnType);
    }

    private static void log(String kind, String module, String owner, String method, String[] paramTypes, String returnType) {
        if (ModuleManager.INSTANCE.isDebug()) {
            Log.d(TAG, kind + " " + module + " " + owner + "#" + method + Arrays.toString(paramTypes) + " -> " + returnType);
        }
    }
}
