package com.bytedance.ttgame.framework.gbridge;

import org.json.JSONObject;

/** One call from the game; an asynchronous method answers it through callBackResult. */
public class GBridgeContext {

    private final String tunnel;
    private final String callName;
    private final String callbackId;

    GBridgeContext(String tunnel, String callName, String callbackId) {
        this.tunnel = tunnel;
        this.callName = callName;
        this.callbackId = callbackId;
    }

    /** Sends {"callbackId", "method", "data": result} on the module's tunnel. */
    public void callBackResult(JSONObject result) {
        JSONObject message = new JSONObject();
        GBridgeManager.put(message, "callbackId", callbackId);
        GBridgeManager.put(message, "method", callName);
        GBridgeManager.put(message, "data", result);
        GBridgeManager.deliver(tunnel, message);
    }
}
