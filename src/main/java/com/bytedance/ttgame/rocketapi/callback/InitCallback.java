/*
 * Success gets an InitResult holding the device id and code; failure gets a GSDKError.
 */
package com.bytedance.ttgame.rocketapi.callback;

import com.bytedance.ttgame.base.GSDKError;

/** Answers SDK init. */
public interface InitCallback {
    void onSuccess(InitResult initResult);

    void onFailed(GSDKError error);
}
