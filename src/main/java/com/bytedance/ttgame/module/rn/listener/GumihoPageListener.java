/*
 * Events of one opened page, from window creation to closing; messages carry a callbackId and
 * closing reports the window's url.
 */
package com.bytedance.ttgame.module.rn.listener;

import java.util.HashMap;

/** The events of a page ReactEngineBaseService opened. */
public interface GumihoPageListener {

    void onWindowCreated(String windowId);

    void onPageCreated();

    void onFailed(String message);

    void onMessage(String windowId, String event, HashMap<String, Object> data, String callbackId);

    void onClose(String windowId, String url);
}
