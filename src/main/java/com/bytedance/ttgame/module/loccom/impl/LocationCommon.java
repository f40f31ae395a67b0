package com.bytedance.ttgame.module.loccom.impl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.loccom.api.callback.LocationCallback;
import com.bytedance.ttgame.sdk.module.location.model.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location helpers shared by the modules: the country the device's IP address was last placed
 * in (kept across launches) and its report as the event "gsdk_location".
 */
public class LocationCommon {

    private static volatile Context appContext;

    /** Whether the remote settings put this app on the list that gets geoname ids ("geo_name_id_white_list"). */
    public static boolean geoNameIdWhiteList() {
        ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
        return cache != null && cache.optBoolean("geo_name_id_white_list", false);
    }

    public static void registLocationContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Reports the country kept from the last lookup, if there is one. */
    public static void reportCountryCache(Context context) {
        String country = prefs(context).getString("country_code", null);
        if (country != null) {
            report("cache", country, prefs(context).getString("country", ""));
        }
    }

    /** Asks where the device's IP address is, keeps its country and reports it. */
    public static void reportLocation(Application application) {
        ILocationCommonService service = ModuleManager.INSTANCE.getService(ILocationCommonService.class);
        Context context = application != null ? application : appContext;
        if (service == null || context == null) {
            return;
        }
        service.getLocationByIp(context, new LocationCallback() {
            @Override
            public void onSuccess(Location location) {
                if (location == null || location.countryCode == null) return;
                prefs(context).edit().putString("country_code", location.countryCode).putString("country", location.country).apply();
                report("ip", location.countryCode, location.country);
            }

            @Override
            public void onFailed(GSDKError error) {
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gsdk_location", Context.MODE_PRIVATE);
    }

    private static void report(String source, String countryCode, String country) {
        IMainInternalService main = ModuleManager.INSTANCE.getService(IMainInternalService.class);
        if (main == null) return;
        try {
            main.sendLog("gsdk_location", new JSONObject().put("source", source).put("country_code", countryCode).put("country", country));
        } catch (JSONException ignored) {
        }
    }
}
