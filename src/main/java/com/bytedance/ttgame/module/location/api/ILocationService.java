package com.bytedance.ttgame.module.location.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Device and IP location, and points of interest kept by the SDK server under a key. The callbacks
 * answer JSON text on the main thread.
 */
public interface ILocationService extends IModuleApi {

    void deletePoiPoint(java.lang.String key, java.util.List<String> points, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    com.bytedance.ttgame.sdk.module.location.model.Location getLocationByIp(android.content.Context context);

    com.bytedance.ttgame.sdk.module.location.model.Location getLocationInfo(android.content.Context context);

    void getNearPoiData(android.app.Activity activity, java.lang.String key, double latitude, double longitude, int count, java.util.List<String> types, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    /** The points inside the box the two corners span, nearest the first corner first. */
    void getNearPoiData(java.lang.String key, double latitude, double longitude, double otherLatitude, double otherLongitude, int count, java.util.List<String> types, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    void reportPoiData(android.app.Activity activity, java.lang.String key, java.lang.String name, java.util.Map<String, ?> extra, double latitude, double longitude, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    /** Reports the point at the device's last known location. */
    void reportPoiData(android.app.Activity activity, java.lang.String key, java.lang.String name, java.util.Map<String, ?> extra, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    void requestAndUpdateCurrentLocation(android.app.Activity activity, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);
}
