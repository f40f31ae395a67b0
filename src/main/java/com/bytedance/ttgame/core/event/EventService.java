/*
 * Forwards analytics events to a pluggable IEventClient, and each public call is first recorded
 * with ModuleApiMonitor. The two-argument onEvent delegates to the three-argument form with
 * isMgame false. That form drops empty names, may rewrite the name and payload, and then hands
 * both to whatever client setEventClient last installed. Until a client is set, events are not
 * delivered and are only logged as errors, if a log service was found at construction.
 */
package com.bytedance.ttgame.core.event;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.api_common.annotations.InternalApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.event.IEventClient;
import com.bytedance.ttgame.main.event.IEventService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;

import org.json.JSONException;
import org.json.JSONObject;

public class EventService implements IEventService {

    /**
     * Public so that Proxy__EventService can report its proxy-level entries on this same monitor
     * instance.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    private IEventClient eventClient;
    private final IGLogService logService;

    public EventService() {
        // Looked up once at construction and may be null, so every log call below checks it first.
        logService = ModuleManager.INSTANCE.getService(IGLogService.class);
    }

    @Override
    public void setEventClient(IEventClient eventClient) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.event.IEventService", "com.bytedance.ttgame.core.event.EventService", "setEventClient", new String[]{"com.bytedance.ttgame.main.event.IEventClient"}, "void");
        // Installing a client calls its init right away; passing null clears the client, so later
        // events go only to the error log.
        this.eventClient = eventClient;
        if (this.eventClient != null) {
            this.eventClient.init();
        }
    }

    @Override
    public void onEvent(String eventName, JSONObject jsonObject) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.event.IEventService", "com.bytedance.ttgame.core.event.EventService", "onEvent", new String[]{"java.lang.String", "org.json.JSONObject"}, "void");
        onEvent(false, eventName, jsonObject);
    }

    @InternalApi
    @Override
    public void onEvent(boolean isMgame, String eventName, JSONObject jsonObject) {
        moduleApiMonitor.onApiEnter("core:impl:DEFAULT", "com.bytedance.ttgame.main.event.IEventService", "com.bytedance.ttgame.core.event.EventService", "onEvent", new String[]{"boolean", "java.lang.String", "org.json.JSONObject"}, "void");
        // Null or empty names return here and never reach the client.
        if (TextUtils.isEmpty(eventName)) {
            if (logService != null) {
                logService.e("EventService", "onEvent meet empty event");
            }
            return;
        }

        // Example: with isMgame true, "login" becomes "mgame_login", but "mgame_login" passes
        // unchanged and its payload is not tagged either; with isMgame false nothing changes.
        if (isMgame && !eventName.startsWith("mgame_")) {
            eventName = "mgame_" + eventName;
            try {
                if (jsonObject != null) {
                    // Tags the caller's JSONObject in place, with a value chosen by the CN flavor
                    // check; a null payload gets no tag but is still sent.
                    jsonObject.put("params_for_special", FlavorUtilKt.isCnFlavor() ? "xuanwu" : "xuanwu_overseas");
                }
            } catch (
                JSONException e) {
                // A failed put is only logged, and the event is still sent under its prefixed
                // name.
                if (logService != null) {
                    logService.e("EventService", "onEvent meet JSONException: " + e.getLocalizedMessage());
                }
            }
        }
        if (eventClient != null) {
            eventClient.sendEventData(eventName, jsonObject);
        } else {
            if (logService != null) {
                logService.e("EventService", "EventClient must not be null, you need check it");
            }
        }
    }
}
