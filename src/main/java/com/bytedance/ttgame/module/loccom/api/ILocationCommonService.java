/*
 * Location lookups by IP, through a callback or returned directly, and the device's location,
 * which LocationService checks for null.
 */
package com.bytedance.ttgame.module.loccom.api;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

public interface ILocationCommonService extends IModuleApi {

    void getLocationByIp(android.content.Context context,com.bytedance.ttgame.module.loccom.api.callback.LocationCallback locationCallback);

    com.bytedance.ttgame.sdk.module.location.model.Location getLocationByIpSync(android.content.Context context);

    com.bytedance.ttgame.sdk.module.location.model.Location getLocationInfo(android.content.Context context);
}
