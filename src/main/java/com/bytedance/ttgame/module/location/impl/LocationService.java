/*
 * Every public method first records the call with the API monitor. Location reads go synchronously
 * to ILocationCommonService. Point and location-update calls build a JSON body or query parameters
 * and run the request through GsdkServer.async, whose answer reaches onSuccess as text and whose
 * error reaches onFailed. Local checks for a missing location, missing permission or disabled
 * providers fail the callback at once with ERROR_LOCAL, and no request is sent.
 */
package com.bytedance.ttgame.module.location.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.location.api.ILocationService;
import com.bytedance.ttgame.module.location.api.callback.LbsCallback;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;
import com.bytedance.ttgame.sdk.module.location.model.Location;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Locations come from the common location service; points of interest are kept by the SDK server
 * under the caller's key, with their name, position and extra (whose "type" the near queries
 * filter on).
 */
public class LocationService implements ILocationService {

    /**
     * These identify the module, interface and implementation to the API monitor, with the type
     * names used for parameters and returns.
     */
    private static final String MODULE = "location:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.location.api.ILocationService";
    private static final String IMPL = "com.bytedance.ttgame.module.location.impl.LocationService";
    private static final String S = "java.lang.String";
    private static final String CB = "com.bytedance.ttgame.module.location.api.callback.LbsCallback";
    private static final String LOCATION = "com.bytedance.ttgame.sdk.module.location.model.Location";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Forwards the method name, its parameter type names in declaration order and its return type
     * name.
     */
    private void enter(String method, String ret, String... params) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, method, params, ret);
    }

    /**
     * Looked up on every call rather than kept.
     */
    private static ILocationCommonService common() {
        return ModuleManager.INSTANCE.getService(ILocationCommonService.class);
    }

    /**
     * The body map becomes a JSON object inside the request step, and whatever the server answers
     * is passed on as its toString text.
     */
    private static void post(String path, Map<String, Object> body, LbsCallback callback) {
        GsdkServer.async(() -> GsdkServer.postJson(path, new JSONObject(body)), data -> callback.onSuccess(data.toString()), callback::onFailed);
    }

    @Override
    public void deletePoiPoint(String key, List<String> points, LbsCallback callback) {
        enter("deletePoiPoint", "void", S, "java.util.List", CB);
        Map<String, Object> body = new HashMap<>();
        body.put("key", key);
        // The point ids go as a JSON array under "ids".
        body.put("ids", new JSONArray(points));
        post("lbs/poi/delete", body, callback);
    }

    @Override
    public Location getLocationByIp(Context context) {
        enter("getLocationByIp", LOCATION, "android.content.Context");
        return common().getLocationByIpSync(context);
    }

    @Override
    public Location getLocationInfo(Context context) {
        enter("getLocationInfo", LOCATION, "android.content.Context");
        return common().getLocationInfo(context);
    }

    @Override
    public void getNearPoiData(Activity activity, String key, double latitude, double longitude, int count, List<String> types, LbsCallback callback) {
        enter("getNearPoiData", "void", "android.app.Activity", S, "double", "double", "int", "java.util.List", CB);
        // Searches around one point only, so no corner is sent.
        near(key, latitude, longitude, null, count, types, callback);
    }

    @Override
    public void getNearPoiData(String key, double latitude, double longitude, double otherLatitude, double otherLongitude, int count, List<String> types, LbsCallback callback) {
        enter("getNearPoiData", "void", S, "double", "double", "double", "double", "int", "java.util.List", CB);
        // The second corner bounds the search box.
        near(key, latitude, longitude, new double[]{otherLatitude, otherLongitude}, count, types, callback);
    }

    /** At most count points of the given types (all with none), nearest first. */
    private static void near(String key, double latitude, double longitude, double[] corner, int count, List<String> types, LbsCallback callback) {
        // Every query value is a string, so latitude 31.2 is sent as "31.2" and count 10 as "10".
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("count", String.valueOf(count));
        // Types are joined with commas, so ["shop","cafe"] becomes "shop,cafe"; with null or none
        // the key is left out and no type filter is sent.
        if (types != null && !types.isEmpty()) {
            params.put("types", String.join(",", types));
        }
        // Only the two-corner overload passes a corner, adding other_latitude and other_longitude.
        if (corner != null) {
            params.put("other_latitude", String.valueOf(corner[0]));
            params.put("other_longitude", String.valueOf(corner[1]));
        }
        // A GET to lbs/poi/near, unlike the other point calls, which POST a JSON body.
        GsdkServer.async(() -> GsdkServer.get("lbs/poi/near", params), data -> callback.onSuccess(data.toString()), callback::onFailed);
    }

    @Override
    public void reportPoiData(Activity activity, String key, String name, Map<String, ?> extra, double latitude, double longitude, LbsCallback callback) {
        enter("reportPoiData", "void", "android.app.Activity", S, S, "java.util.Map", "double", "double", CB);
        // The position comes from the caller, so no location lookup is made.
        report(key, name, extra, latitude, longitude, callback);
    }

    @Override
    public void reportPoiData(Activity activity, String key, String name, Map<String, ?> extra, LbsCallback callback) {
        enter("reportPoiData", "void", "android.app.Activity", S, S, "java.util.Map", CB);
        // A synchronous read from the common service; a null result fails the callback without
        // sending any request.
        Location here = common().getLocationInfo(activity);
        if (here == null) {
            callback.onFailed(new GSDKError(GsdkServer.ERROR_LOCAL, "no location"));
        } else {
            report(key, name, extra, here.latitude, here.longitude, callback);
        }
    }

    /** The server answers the new point's id. */
    private static void report(String key, String name, Map<String, ?> extra, double latitude, double longitude, LbsCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("key", key);
        body.put("name", name);
        // A null extra becomes an empty object, so the body always carries "extra".
        body.put("extra", extra == null ? new JSONObject() : new JSONObject(extra));
        body.put("latitude", latitude);
        body.put("longitude", longitude);
        post("lbs/poi/report", body, callback);
    }

    /** Asks the best enabled provider for a fresh fix and sends it to the server, which answers the location it keeps. */
    @Override
    public void requestAndUpdateCurrentLocation(Activity activity, LbsCallback callback) {
        enter("requestAndUpdateCurrentLocation", "void", "android.app.Activity", CB);
        // Fails only when both fine and coarse permission are denied; either one is enough to go
        // on.
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onFailed(new GSDKError(GsdkServer.ERROR_LOCAL, "no location permission"));
            return;
        }
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred, then network; with neither enabled the provider stays null.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            callback.onFailed(new GSDKError(GsdkServer.ERROR_LOCAL, "location is off"));
            return;
        }
        // One fix is requested, and its listener runs on the main looper; the request is sent only
        // when the fix arrives.
        manager.requestSingleUpdate(provider, fix -> {
            Map<String, Object> body = new HashMap<>();
            body.put("latitude", fix.getLatitude());
            body.put("longitude", fix.getLongitude());
            body.put("accuracy", fix.getAccuracy());
            // Location.getTime is in milliseconds since the Unix epoch.
            body.put("time", fix.getTime());
            post("lbs/location/update", body, callback);
        }, Looper.getMainLooper());
    }
}
