/*
 * Keeps one process-wide listener list: adding ignores null and duplicates, and notifyUnity hands
 * every event, its params and callback id to each listener in the order added.
 */
package com.bytedance.ttgame.module.rn.market;

import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The game's listeners of the RN pages' messages. */
public class UnityRegisterManager {

    /**
     * Copy-on-write, so notifying walks a snapshot even while listeners are being added.
     */
    private static final List<IUnityNotificationListener> listeners = new CopyOnWriteArrayList<>();

    public static void addOnUnityRegisterUpdateListener(IUnityNotificationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public static void notifyUnity(String event, Map<String, Object> params, String callbackId) {
        for (IUnityNotificationListener listener : listeners) listener.onNotification(event, params, callbackId);
    }
}
