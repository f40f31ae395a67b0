/*
 * Success carries a T verdict and a message; failure carries only a GSDKError.
 */
package com.bytedance.ttgame.rocketapi.callback;

import com.bytedance.ttgame.base.GSDKError;

/** Answers isEmulator. */
public interface IEmulatorCallback<T> {
    void onSuccess(T isEmulator, String message);

    void onFailed(GSDKError error);
}
