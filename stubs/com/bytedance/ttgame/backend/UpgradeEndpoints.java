// Backend stand-in endpoints of the upgrade checks (under the SDK's gsdk_host): the new versions of
// an app, as its operators publish them here, compared with the version the app sends.
package com.bytedance.ttgame.backend;

import com.bytedance.ttgame.backend.Backend.Reply;
import com.bytedance.ttgame.backend.Backend.Request;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UpgradeEndpoints implements Backend.Endpoints {

    private static final List<JSONObject> UPGRADES = new CopyOnWriteArrayList<>();
    private static volatile long delayMs;

    /**
     * A new version of app "aid": version_code, version_name, url, backup_url, text (what the player
     * is told), update_type, force_update_type; "channel" limits it to one channel.
     */
    public static void publish(JSONObject upgrade) {
        UPGRADES.add(upgrade);
    }

    /** Takes back every upgrade and the delay. */
    public static void clear() {
        UPGRADES.clear();
        delayMs = 0;
    }

    /** Answers every check this late, as a slow server. */
    public static void delay(long ms) {
        delayMs = ms;
    }

    @Override
    public void register(Backend backend) {
        backend.on("/gsdk/gsdk/update_platform/valid", UpgradeEndpoints::updatePlatform);
        backend.on("/gsdk/gsdk/forceupdate/valid", UpgradeEndpoints::forceUpdate);
    }

    /** JSON body aid, channel, version_code, version_name: the newest higher version_code, else none. */
    private static Reply updatePlatform(Request request) throws Exception {
        Thread.sleep(delayMs);
        JSONObject sent = request.json();
        if (!sent.has("aid") || !sent.has("version_code")) return Reply.json(new JSONObject().put("code", 2).put("message", "aid or version_code missing"));
        JSONObject found = null;
        for (JSONObject u : UPGRADES) {
            if (matches(u, sent.optString("aid"), sent.optString("channel")) && u.optInt("version_code") > sent.getInt("version_code")
                    && (found == null || u.optInt("version_code") > found.optInt("version_code"))) found = u;
        }
        JSONObject answer = new JSONObject().put("code", 0).put("message", "success");
        if (found == null) return Reply.json(answer);
        return Reply.json(answer.put("data", new JSONObject().put("url", found.optString("url")).put("backupUrl", found.optString("backup_url"))
                .put("versionInfo", new JSONObject().put("versionName", found.optString("version_name")))
                .put("minVersion", sent.optString("version_name")).put("maxVersion", found.optString("version_name"))
                .put("updateType", found.optInt("update_type")).put("forceUpdateType", found.optInt("force_update_type"))));
    }

    /** Query channel, version (a version name), id (the app id): the newest higher version_name, else none. */
    private static Reply forceUpdate(Request request) throws Exception {
        Thread.sleep(delayMs);
        String version = request.param("version");
        if (request.param("id") == null || version == null) return Reply.json(new JSONObject().put("code", 2).put("message", "id or version missing"));
        JSONObject found = null;
        for (JSONObject u : UPGRADES) {
            if (matches(u, request.param("id"), request.param("channel")) && compare(u.optString("version_name"), version) > 0
                    && (found == null || compare(u.optString("version_name"), found.optString("version_name")) > 0)) found = u;
        }
        JSONObject answer = new JSONObject().put("code", 0).put("message", "success");
        if (found == null) return Reply.json(answer);
        return Reply.json(answer.put("data", new JSONObject().put("text", found.optString("text")).put("url", found.optString("url"))));
    }

    private static boolean matches(JSONObject upgrade, String aid, String channel) {
        return upgrade.optString("aid").equals(aid) && (!upgrade.has("channel") || upgrade.optString("channel").equals(channel));
    }

    /** Dotted version names, part by part as numbers ("1.10" > "1.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? number(x[i]) : 0, i < y.length ? number(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
