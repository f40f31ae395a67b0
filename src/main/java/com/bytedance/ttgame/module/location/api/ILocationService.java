package com.bytedance.ttgame.module.location.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.location.impl.Activity;
import com.bytedance.ttgame.module.location.impl.Context;
import com.bytedance.ttgame.module.location.impl.LbsCallback;
import com.bytedance.ttgame.module.location.impl.List;
import com.bytedance.ttgame.module.location.impl.Location;
import com.bytedance.ttgame.module.location.impl.Map;

public interface ILocationService extends IModuleApi {

    void deletePoiPoint(java.lang.String key, java.util.List points, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    com.bytedance.ttgame.sdk.module.location.model.Location getLocationByIp(android.content.Context context);

    com.bytedance.ttgame.sdk.module.location.model.Location getLocationInfo(android.content.Context context);

    void getNearPoiData(android.app.Activity activity, java.lang.String key, double latitude, double longitude, int count, java.util.List types, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    void getNearPoiData(java.lang.String key, double latitude, double longitude, double otherLatitude, double otherLongitude, int count, java.util.List types, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    void reportPoiData(android.app.Activity activity, java.lang.String key, java.lang.String name, java.util.Map extra, double latitude, double longitude, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    void reportPoiData(android.app.Activity activity, java.lang.String key, java.lang.String name, java.util.Map extra, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);

    void requestAndUpdateCurrentLocation(android.app.Activity activity, com.bytedance.ttgame.module.location.api.callback.LbsCallback callback);
}
