/*
 * Module service contract for sending named events with JSON parameters, optionally flagged,
 * through a settable IEventClient.
 */
package com.bytedance.ttgame.main.event;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import org.json.JSONObject;

public interface IEventService extends IModuleApi {

    void onEvent(String eventName, JSONObject jsonObject);

    void onEvent(boolean isMgame, String eventName, JSONObject jsonObject);

    void setEventClient(IEventClient eventClient);
}
