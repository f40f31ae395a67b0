/*
 * Gives the game the device's position two ways: from fixes Android's LocationManager already
 * holds, and from the SDK server's IP lookup. The lookup is one request, byIp, which two methods
 * use: the async method runs it through GsdkServer.async and parses the answer when it succeeds,
 * and the sync method runs it on the calling thread. The fix path keeps the newest fix and copies
 * it into the SDK's Location through of. Each public method first reports its call to
 * moduleApiMonitor.
 */
package com.bytedance.ttgame.module.loccom.impl;

import android.content.Context;
import android.location.LocationManager;

import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.module.netdiagnose.GsdkServer;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The device's location as Android's LocationManager last knew it (the latest fix of any
 * provider), and where the device's IP address is, as the SDK server tells.
 */
public class LocationCommonService implements ILocationCommonService {

    /**
     * These three names go to every onApiEnter call in this class, with the method's name and type
     * names.
     */
    private static final String MODULE = "main:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.loccom.api.ILocationCommonService";
    private static final String IMPL = "com.bytedance.ttgame.module.loccom.impl.LocationCommonService";

    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void getLocationByIp(Context context, LocationCallback locationCallback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getLocationByIp", new String[]{"android.content.Context", "com.bytedance.ttgame.module.loccom.api.callback.LocationCallback"}, "void");
        // GsdkServer.async posts both callbacks to the main thread, so Gson parses the data object
        // there, and a failure hands its GSDKError to onFailed.
        GsdkServer.async(LocationCommonService::byIp, data -> locationCallback.onSuccess(new Gson().fromJson(data.toString(), Location.class)),
                locationCallback::onFailed);
    }

    /** Blocks for the server's answer; null when it fails. */
    @Override
    public Location getLocationByIpSync(Context context) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getLocationByIpSync", new String[]{"android.content.Context"}, "com.bytedance.ttgame.sdk.module.location.model.Location");
        try {
            // This runs the request on the calling thread and waits for the answer.
            return new Gson().fromJson(byIp().toString(), Location.class);
        } catch (GsdkServer.Failure f) {
            return null;
        }
    }

    /**
     * This is a GET of location/ip with no params of its own, and it returns the answer's data
     * object or throws Failure.
     */
    private static JSONObject byIp() throws GsdkServer.Failure {
        return GsdkServer.get("location/ip", Collections.emptyMap());
    }

    /** Null without a fix or without the location permission. */
    @Override
    public Location getLocationInfo(Context context) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getLocationInfo", new String[]{"android.content.Context"}, "com.bytedance.ttgame.sdk.module.location.model.Location");
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location best = null;
        try {
            // Only enabled providers are listed, and each one's cached fix is read without asking
            // for a new one.
            for (String provider : manager.getProviders(true)) {
                android.location.Location fix = manager.getLastKnownLocation(provider);
                // This keeps the latest fix, e.g. gps at 1000 and network at 1500 gives network;
                // on a tie, the fix seen first stays.
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : of(best);
    }

    /**
     * Only latitude, longitude, accuracy and time are copied.
     */
    private static Location of(android.location.Location fix) {
        Location location = new Location();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.accuracy = fix.getAccuracy();
        location.time = fix.getTime();
        return location;
    }
}
