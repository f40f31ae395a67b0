package com.bytedance.ttgame.main.event;

import org.json.JSONObject;

/** Where EventService hands events on (the app-log side); init() runs when the client is set. */
public interface IEventClient {
    void init();

    void sendEventData(String eventName, JSONObject params);
}
