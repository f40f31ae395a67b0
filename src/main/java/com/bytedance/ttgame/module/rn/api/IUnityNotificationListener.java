package com.bytedance.ttgame.module.rn.api;

import java.util.Map;

/** A message of an RN page for the game. */
public interface IUnityNotificationListener {
    void onNotification(String event, Map<String, Object> params, String callbackId);
}
