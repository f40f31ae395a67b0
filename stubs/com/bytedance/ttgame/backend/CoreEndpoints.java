// Backend stand-in endpoints of the SDK core: device registration (ids derived from the device's
// openudid and app id, the same for the same device), log upload, event and monitor collection.
package com.bytedance.ttgame.backend;

import com.bytedance.ttgame.backend.Backend.Reply;
import com.bytedance.ttgame.backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class CoreEndpoints implements Backend.Endpoints {

    @Override
    public void register(Backend backend) {
        Set<String> seen = ConcurrentHashMap.newKeySet();
        backend.on("/device/register", r -> registerDevice(r, seen));
        backend.on("/log/upload", CoreEndpoints::uploadLog);
        backend.on("/event/collect", CoreEndpoints::collect);
        backend.on("/monitor/collect", CoreEndpoints::collect);
    }

    /** Params openudid (required) and aid: answers device_id, install_id and new_user. */
    private static Reply registerDevice(Request request, Set<String> seen) throws Exception {
        String udid = request.param("openudid");
        if (udid == null || udid.isEmpty()) return Reply.json(400, Map.of("code", -1, "message", "openudid missing"));
        String aid = String.valueOf(request.param("aid"));
        String deviceId = id("device/" + udid);
        return Reply.json(Map.of("code", 0, "device_id", deviceId, "install_id", id("install/" + udid + "/" + aid),
                "new_user", seen.add(deviceId)));
    }

    private static Reply uploadLog(Request request) {
        if (request.body.length == 0) return Reply.json(400, Map.of("code", -1, "message", "empty log"));
        return Reply.json(Map.of("code", 0, "message", "success", "size", request.body.length));
    }

    /** A JSON array, or an object (its "data" array if it has one): answers how many entries came. */
    private static Reply collect(Request request) {
        String text = request.text().trim();
        int count;
        try {
            if (text.startsWith("[")) {
                count = new JSONArray(text).length();
            } else {
                JSONArray data = new JSONObject(text).optJSONArray("data");
                count = data == null ? 1 : data.length();
            }
        } catch (Exception e) {
            return Reply.json(400, Map.of("code", -1, "message", "not JSON"));
        }
        return Reply.json(Map.of("code", 0, "message", "success", "count", count));
    }

    private static String id(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return String.valueOf(ByteBuffer.wrap(hash).getLong() & Long.MAX_VALUE);
    }
}
