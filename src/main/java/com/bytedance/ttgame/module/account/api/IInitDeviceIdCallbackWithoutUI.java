package com.bytedance.ttgame.module.account.api;

import com.bytedance.ttgame.base.GSDKError;

/** Told when the device id a login needs is there, or why it could not be had. */
public interface IInitDeviceIdCallbackWithoutUI {
    void onSuccess();

    void onFailure(GSDKError gsdkError);
}
