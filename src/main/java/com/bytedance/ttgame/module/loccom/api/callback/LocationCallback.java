/*
 * The answer to getLocationByIp: the location found, or the lookup's error.
 */
package com.bytedance.ttgame.module.loccom.api.callback;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.sdk.module.location.model.Location;

public interface LocationCallback {
    void onSuccess(Location location);

    void onFailed(GSDKError error);
}
