// Backend stand-in endpoints of the dynamic modules under /gsdk/: the modules an app's operators publish
// here, listed for the app that asks (its "aid"); a module that needs a newer SDK than the asking one
// ("min_sdk_version" above the request's "sdk_version") is listed downgraded.
package com.bytedance.ttgame.backend;

import com.bytedance.ttgame.backend.Backend.Reply;
import com.bytedance.ttgame.backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DynamicEndpoints implements Backend.Endpoints {

    /** The downgrade_type of a module listed for an SDK older than it needs. */
    public static final int SDK_TOO_OLD = 1;

    private static final Map<String, List<JSONObject>> MODULES = new ConcurrentHashMap<>();

    /** A module of app appId: module_id, module_name, url, bundle; downgrade, downgrade_type, downgrade_url, min_sdk_version as wanted. */
    public static void publishModule(String appId, JSONObject module) {
        MODULES.computeIfAbsent(appId, k -> new CopyOnWriteArrayList<>()).add(module);
    }

    @Override
    public void register(Backend backend) {
        backend.on("/gsdk/dynamic/modules", this::modules);
    }

    private Reply modules(Request request) throws JSONException {
        String app = request.param("aid");
        if (app == null || app.isEmpty()) return Reply.json(new JSONObject().put("code", 1).put("message", "no aid"));
        JSONArray list = new JSONArray();
        for (JSONObject module : MODULES.getOrDefault(app, Collections.emptyList())) {
            JSONObject entry = new JSONObject(module.toString());
            if (older(request.param("sdk_version"), module.optString("min_sdk_version"))) {
                entry.put("downgrade", true).put("downgrade_type", SDK_TOO_OLD);
            }
            entry.remove("min_sdk_version");
            list.put(entry);
        }
        return Reply.json(new JSONObject().put("code", 0).put("message", "success")
                .put("data", new JSONObject().put("modules", list)));
    }

    /** Whether dotted version is below min; no min: never, no version: always. */
    private static boolean older(String version, String min) {
        if (min.isEmpty()) return false;
        String[] have = version == null ? new String[0] : version.split("\\.");
        String[] need = min.split("\\.");
        for (int i = 0; i < need.length; i++) {
            long h = i < have.length ? parse(have[i]) : 0;
            long n = parse(need[i]);
            if (h != n) return h < n;
        }
        return false;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
