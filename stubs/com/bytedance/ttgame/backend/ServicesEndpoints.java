// Backend stand-in endpoints of the SDK's small services under /gsdk/: game servers, users' roles,
// notices and IP places (as the game's operators publish them here), file upload, secure packets and
// risk reports, points of interest (kept from the requests) and device locations.
package com.bytedance.ttgame.backend;

import com.bytedance.ttgame.backend.Backend.Reply;
import com.bytedance.ttgame.backend.Backend.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

public final class ServicesEndpoints implements Backend.Endpoints {

    /** The code of a request this server refuses. */
    public static final int REFUSED = 1;

    private static final Map<String, List<JSONObject>> SERVERS = new ConcurrentHashMap<>();
    private static final Map<String, List<JSONObject>> ROLES = new ConcurrentHashMap<>();
    private static final List<JSONObject> NOTICES = new CopyOnWriteArrayList<>();
    private static final Map<String, JSONObject> PLACES = new ConcurrentHashMap<>();
    private static final AtomicLong IDS = new AtomicLong();

    private final Map<String, Object[]> files = new ConcurrentHashMap<>();
    /** Points by key, then by id. */
    private final Map<String, Map<String, JSONObject>> pois = new ConcurrentHashMap<>();

    /** A server of the game named gameName. */
    public static void publishServer(String gameName, JSONObject server) {
        SERVERS.computeIfAbsent(gameName, k -> new CopyOnWriteArrayList<>()).add(server);
    }

    /** A role of the user with id userId. */
    public static void publishRole(long userId, JSONObject role) {
        ROLES.computeIfAbsent(String.valueOf(userId), k -> new CopyOnWriteArrayList<>()).add(role);
    }

    /** A notice; its fields (scene, language, …) are what requests are matched on. */
    public static void publishNotice(JSONObject notice) {
        NOTICES.add(notice);
    }

    /** Where the IP address is (country, countryCode, province, city). */
    public static void placeIp(String ip, JSONObject place) {
        PLACES.put(ip, place);
    }

    @Override
    public void register(Backend backend) {
        backend.on("/gsdk/gameinfo/server_list", r -> gameInfo(r, true, false));
        backend.on("/gsdk/gameinfo/role_list", r -> gameInfo(r, false, true));
        backend.on("/gsdk/gameinfo/server_role_list", r -> gameInfo(r, true, true));
        backend.on("/gsdk/notice/list", ServicesEndpoints::notices);
        backend.on("/gsdk/location/ip", ServicesEndpoints::ipPlace);
        backend.on("/gsdk/file/upload", this::upload);
        backend.on("/gsdk/file/*", this::file);
        backend.on("/gsdk/secure/packet", ServicesEndpoints::packet);
        backend.on("/gsdk/secure/risk", r -> r.json().has("risk_info") ? ok(new JSONObject()) : fail("risk_info missing"));
        backend.on("/gsdk/lbs/poi/report", this::report);
        backend.on("/gsdk/lbs/poi/near", this::near);
        backend.on("/gsdk/lbs/poi/delete", this::delete);
        backend.on("/gsdk/lbs/location/update", this::updateLocation);
    }

    private static Reply ok(JSONObject data) throws Exception {
        return Reply.json(new JSONObject().put("code", 0).put("message", "success").put("data", data));
    }

    private static Reply fail(String message) throws Exception {
        return Reply.json(new JSONObject().put("code", REFUSED).put("message", message));
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Params game_name (for servers) and user_id (for roles). */
    private static Reply gameInfo(Request request, boolean servers, boolean roles) throws Exception {
        String game = request.param("game_name");
        if (servers && empty(game)) {
            return fail("game_name missing");
        }
        JSONObject data = new JSONObject();
        if (servers) {
            data.put("servers", new JSONArray(SERVERS.getOrDefault(game, List.of())));
        }
        if (roles) {
            data.put("roles", new JSONArray(ROLES.getOrDefault(String.valueOf(request.param("user_id")), List.of())));
        }
        return ok(data);
    }

    /** The notices none of whose fields the request's params contradict. */
    private static Reply notices(Request request) throws Exception {
        Map<String, String> params = request.params();
        JSONArray found = new JSONArray();
        for (JSONObject notice : NOTICES) {
            boolean match = true;
            for (Iterator<String> keys = notice.keys(); keys.hasNext(); ) {
                String key = keys.next();
                match &= !params.containsKey(key) || params.get(key).equals(notice.optString(key));
            }
            if (match) {
                found.put(notice);
            }
        }
        return ok(new JSONObject().put("notices", found));
    }

    /** This server listens on loopback only, so its clients are on this machine: at the host they reach it by. */
    private static Reply ipPlace(Request request) throws Exception {
        String host = String.valueOf(request.header("Host"));
        String ip = host.startsWith("[") ? host.substring(1, host.indexOf(']')) : host.replaceFirst(":\\d+$", "");
        JSONObject place = new JSONObject(PLACES.getOrDefault(ip, new JSONObject()).toString());
        return ok(place.put("ip", ip));
    }

    /** Param file_name; the body is the file. Answers where it is kept, its size. */
    private Reply upload(Request request) throws Exception {
        String name = request.param("file_name");
        if (empty(name) || request.body.length == 0) {
            return fail("file_name and a body needed");
        }
        String path = "/gsdk/file/" + IDS.incrementAndGet() + "/" + name;
        files.put(path, new Object[]{request.header("Content-Type"), request.body});
        return ok(new JSONObject().put("url", "http://" + request.header("Host") + path).put("size", request.body.length));
    }

    private Reply file(Request request) {
        Object[] file = files.get(request.path);
        return file == null ? Reply.text(404, "no file " + request.path) : new Reply(200, (String) file[0], (byte[]) file[1]);
    }

    /** A JSON packet, as text or gzipped (application/octet-stream). */
    private static Reply packet(Request request) throws Exception {
        byte[] body = request.body;
        try {
            if ("application/octet-stream".equals(request.header("Content-Type"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            return ok(new JSONObject().put("keys", new JSONObject(new String(body, StandardCharsets.UTF_8)).length()));
        } catch (Exception e) {
            return fail("bad packet: " + e);
        }
    }

    /** JSON key, name, extra, latitude, longitude: answers the point's id. */
    private Reply report(Request request) throws Exception {
        JSONObject poi = request.json();
        if (empty(poi.optString("key")) || empty(poi.optString("name")) || !poi.has("latitude") || !poi.has("longitude")) {
            return fail("key, name, latitude and longitude needed");
        }
        String id = String.valueOf(IDS.incrementAndGet());
        pois.computeIfAbsent(poi.getString("key"), k -> new ConcurrentHashMap<>()).put(id, poi.put("id", id));
        return ok(new JSONObject().put("id", id));
    }

    /**
     * Params key, latitude, longitude, count, types (comma-separated extra.type values) and, for a
     * box, other_latitude and other_longitude: the points nearest first, with distance (m).
     */
    private Reply near(Request request) throws Exception {
        Map<String, String> p = request.params();
        double lat = Double.parseDouble(p.get("latitude"));
        double lng = Double.parseDouble(p.get("longitude"));
        List<String> types = empty(p.get("types")) ? null : List.of(p.get("types").split(","));
        boolean box = p.containsKey("other_latitude");
        double lat2 = box ? Double.parseDouble(p.get("other_latitude")) : 0;
        double lng2 = box ? Double.parseDouble(p.get("other_longitude")) : 0;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject poi : pois.getOrDefault(String.valueOf(p.get("key")), Map.of()).values()) {
            double a = poi.getDouble("latitude");
            double b = poi.getDouble("longitude");
            JSONObject extra = poi.optJSONObject("extra");
            if (types != null && (extra == null || !types.contains(extra.optString("type")))
                    || box && (a < Math.min(lat, lat2) || a > Math.max(lat, lat2) || b < Math.min(lng, lng2) || b > Math.max(lng, lng2))) {
                continue;
            }
            found.add(new JSONObject(poi.toString()).put("distance", distance(lat, lng, a, b)));
        }
        found.sort((x, y) -> Double.compare(x.optDouble("distance"), y.optDouble("distance")));
        int count = Integer.parseInt(p.getOrDefault("count", "0"));
        return ok(new JSONObject().put("pois", new JSONArray(found.subList(0, Math.min(Math.max(count, 0), found.size())))));
    }

    /** Great-circle distance in m. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(h));
    }

    /** JSON key and ids: answers how many of them were kept and are gone now. */
    private Reply delete(Request request) throws Exception {
        JSONObject body = request.json();
        JSONArray ids = body.optJSONArray("ids");
        Map<String, JSONObject> kept = pois.get(body.optString("key"));
        int deleted = 0;
        for (int i = 0; kept != null && ids != null && i < ids.length(); i++) {
            deleted += kept.remove(ids.optString(i)) != null ? 1 : 0;
        }
        return ok(new JSONObject().put("deleted", deleted));
    }

    /** A device's new location: answered back once it has a position. */
    private Reply updateLocation(Request request) throws Exception {
        JSONObject location = request.json();
        if (!location.has("latitude") || !location.has("longitude")) {
            return fail("latitude and longitude needed");
        }
        return ok(location);
    }
}
