package com.bytedance.ttgame.module.rn.api;

import java.util.HashMap;

/** The events of an RN page the game opened. */
public interface IRNPageListener {

    void onWindowCreated(String windowId);

    void onPageCreated();

    void onFailed(String message);

    void onMessage(String windowId, String event, HashMap<String, Object> data, String callbackId);

    void onClose(String windowId, String url);
}
