/*
 * Wraps a private EventService and forwards each IEventService call to it, after reporting a
 * proxy-level entry on that service's monitor. The wrapped service then records its own entry, so
 * each call through the proxy leaves at least two monitor records. getProxy exposes the wrapped
 * instance, and calls made on it directly skip the proxy record.
 */
package com.bytedance.ttgame.core.event;

import com.bytedance.ttgame.main.event.IEventClient;
import com.bytedance.ttgame.main.event.IEventService;

import org.json.JSONObject;

public class Proxy__EventService implements IEventService {

    private EventService proxy = new EventService();

    public IEventService getProxy() {
        return proxy;
    }

    @Override
    public void onEvent(String eventName, JSONObject jsonObject) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.event.IEventService", "com.bytedance.ttgame.core.event.EventService", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        // The two-argument form calls the three-argument form internally, so this call leaves one
        // proxy record plus two entry records.
        proxy.onEvent(eventName, jsonObject);
    }

    @Override
    public void onEvent(boolean isMgame, String eventName, JSONObject jsonObject) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.event.IEventService", "com.bytedance.ttgame.core.event.EventService", "onEvent", new String[]{"boolean", "java.lang.String", "org.json.JSONObject"}, "void");
        proxy.onEvent(isMgame, eventName, jsonObject);
    }

    @Override
    public void setEventClient(IEventClient eventClient) {
        proxy.moduleApiMonitor.onProxyApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.event.IEventService", "com.bytedance.ttgame.core.event.EventService", "setEventClient", new String[]{"com.bytedance.ttgame.main.event.IEventClient"}, "void");
        proxy.setEventClient(eventClient);
    }
}
