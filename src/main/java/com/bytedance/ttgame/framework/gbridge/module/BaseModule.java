package com.bytedance.ttgame.framework.gbridge.module;

import org.json.JSONException;
import org.json.JSONObject;

/** A bridge module: its @GBridgeMethod methods are reached through GBridgeManager.call. */
public interface BaseModule {

    /** The tunnel the module's events and results go out on. */
    String getBridgeTunnel();

    static void add(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
