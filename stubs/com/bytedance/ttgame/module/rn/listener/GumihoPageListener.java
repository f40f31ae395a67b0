// Part of the RN engine stand-in (see ReactEngineBaseService): the events of a page it opened.
package com.bytedance.ttgame.module.rn.listener;

import java.util.HashMap;

public interface GumihoPageListener {

    void onWindowCreated(String windowId);

    void onPageCreated();

    void onFailed(String message);

    void onMessage(String windowId, String event, HashMap<String, Object> data, String callbackId);

    void onClose(String windowId, String url);
}
