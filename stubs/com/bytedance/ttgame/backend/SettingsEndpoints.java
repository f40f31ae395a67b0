// Backend stand-in endpoint of the SDK's remote settings: answers each app (aid) the settings of the
// mode it asks for (sdk or app), as published on this server by publish().
package com.bytedance.ttgame.backend;

import com.bytedance.ttgame.backend.Backend.Reply;
import com.bytedance.ttgame.backend.Backend.Request;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsEndpoints implements Backend.Endpoints {

    private static final Map<String, JSONObject> SETTINGS = new ConcurrentHashMap<>();

    /** Sets the settings that app {@code aid} gets in {@code mode}. */
    public static void publish(String aid, String mode, JSONObject settings) {
        SETTINGS.put(aid + "/" + mode, settings);
    }

    @Override
    public void register(Backend backend) {
        backend.on("/settings", SettingsEndpoints::settings);
    }

    /** Params aid and mode (sdk, app): answers data.settings, empty when none were published. */
    private static Reply settings(Request request) throws Exception {
        String aid = request.param("aid");
        String mode = request.param("mode");
        if (aid == null || aid.isEmpty() || !"sdk".equals(mode) && !"app".equals(mode)) {
            return Reply.json(400, Map.of("message", "error", "reason", "aid and mode (sdk, app) needed"));
        }
        JSONObject settings = SETTINGS.getOrDefault(aid + "/" + mode, new JSONObject());
        return Reply.json(new JSONObject().put("message", "success")
                .put("data", new JSONObject().put("settings", settings)));
    }
}
